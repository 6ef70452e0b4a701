/*
 * Second plan: asks the OAID library for the OAID when the device supports it and no OAID was
 * stored before, then fills Android ID, IMEI, GUID, Widevine ID and pseudo ID. The library answers
 * through onOAIDGetComplete or onOAIDGetError. Both fill the other identifiers before reporting to
 * IDHelper.
 */
package com.valnonor.sdk.deviceid.plan;

import android.app.Application;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;
import com.valnonor.sdk.deviceid.IDHelper;
import com.valnonor.sdk.deviceid.callback.IDResultListener;
import com.valnonor.sdk.deviceid.utils.Utils;

public class CNOaid implements IGetter {

    private final Application application;
    private final IDResultListener listener;

    public CNOaid(Application application, IDResultListener listener) {
        this.application = application;
        this.listener = listener;

        // When OAID is unsupported or Official already stored one, it completes at once with an
        // empty OAID, which cannot replace a stored value.
        if (DeviceID.supportedOAID(application) &&
                Utils.isEmpty(IDHelper.getIdInfo().getOAID())) {
            DeviceIdentifier.register(application);
            DeviceID.getOAID(application, this);
        } else {
            onOAIDGetComplete("");
        }
    }

    private void onRequestOtherId() {
        IDHelper.getIdInfo().setADID(DeviceIdentifier.getAndroidID(application));
        IDHelper.getIdInfo().setIMEI(DeviceIdentifier.getIMEI(application));
        IDHelper.getIdInfo().setGUID(DeviceIdentifier.getGUID(application));
        IDHelper.getIdInfo().setDRMID(DeviceIdentifier.getWidevineID());
        IDHelper.getIdInfo().setFAKID(DeviceIdentifier.getPseudoID());
    }

    @Override
    public void onOAIDGetComplete(String oaid) {
        IDHelper.getIdInfo().setOAID(oaid);
        onRequestOtherId();
        listener.onSuccess();
    }

    @Override
    public void onOAIDGetError(Exception e) {
        e.printStackTrace();
        onRequestOtherId();
        listener.onFailure();
    }
}
