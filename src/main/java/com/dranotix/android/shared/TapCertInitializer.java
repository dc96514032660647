/*
 * Builds the certificate configuration for WebServiceFactory when the factory calls init. It
 * copies five values from WebserviceConfiguration into a new CertConfig: the certificate prefix,
 * suffix, password, pinning host auth and pinning host.
 */
package com.dranotix.android.shared;

import android.content.Context;

import com.obrenor.app.WebServiceFactory;

public class TapCertInitializer implements WebServiceFactory.CertInitializer {

    @Override
    public WebServiceFactory.CertConfig init() {
        WebServiceFactory.CertConfig certConfig = new WebServiceFactory.CertConfig();
        // Relies on the context stored by SharedToolkit.init, so that init must run before this
        // one.
        Context context = SharedToolkit.getApplicationContext();
        certConfig.setCertPrefix(WebserviceConfiguration.getTapCertPrefix(context));
        certConfig.setCertSuffix(WebserviceConfiguration.getTapCertSuffix(context));
        certConfig.setCertPass(WebserviceConfiguration.getTapCertPass(context));
        certConfig.setPinningCertificateHostAuth(WebserviceConfiguration.getTapCertPinningHostAuth(context));
        certConfig.setPinningCertificateHost(WebserviceConfiguration.getTapCertPinningHost(context));
        return certConfig;
    }
}
