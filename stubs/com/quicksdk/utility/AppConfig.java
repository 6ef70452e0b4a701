package com.quicksdk.utility;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host framework's configuration: it holds the values that the host's part puts
 * in, where the host reads them from the game's package.
 */
public class AppConfig {

    private static final AppConfig instance = new AppConfig();

    private final Map<String, String> configValues = new HashMap<>();
    private int channelType;
    private String productCode;

    public static AppConfig getInstance() {
        return instance;
    }

    public String getConfigValue(String key) {
        return configValues.get(key);
    }

    public void setConfigValue(String key, String value) {
        configValues.put(key, value);
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
