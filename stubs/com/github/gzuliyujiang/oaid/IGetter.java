package com.github.gzuliyujiang.oaid;

/**
 * Part of a small replacement for an open-source device ID library that no registry here serves,
 * written from its callers: the answer of an OAID lookup.
 */
public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}
