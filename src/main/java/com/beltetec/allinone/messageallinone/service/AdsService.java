package com.beltetec.allinone.messageallinone.service;

public class AdsService {
    // How many open-app ads AdsActivity has shown since the process started.
    public static int countShowAds = 0;
}
