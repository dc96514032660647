/*
 * Contract for the object that hands out web service clients by numeric id and user id, and that
 * receives the session events around them: captcha checks, service tokens, cart clearing, purchase
 * preparation, installation id, server config and TAP certificate setup. The nested
 * CertInitializer lets a caller defer building certificate settings, and CertConfig is the plain
 * holder of certificate prefix, suffix, password and pinning host values it produces.
 */
package com.obrenor.app;

import com.obrenor.app.model.AppServerConfigParams;
import com.obrenor.app.model.Member;
import com.obrenor.app.ws.WSInterface;

public interface WebServiceFactory
{
	public WSInterface getWebService(int id, String userId);
	
	public boolean isCaptchaRequired();
	
	public void captchaVerified(String captchaToken);
	
	public void cleanInvalidServiceToken();
	
	public void serviceTokenReceived(String serviceToken, String userGuid, String orderGuid);
	
	public boolean shutDown();
	
	public void cartCleared();
	
	public void prepareForTicketPurchase(boolean shouldWait, String orderGuid);
	
	public void setInstallationId(String installationId);
	
	public void setAppServerConfigParams(final AppServerConfigParams params);
	
	/**
	 * Certificate settings arrive through a CertInitializer here, whereas initUwdTap takes the
	 * certificate prefix and suffix directly as strings along with a separate API URL.
	 */
	public void initTap(final CertInitializer initializer, final Member member, final String lang, final String appId, final String baseUrl, final String tapHost, final boolean usePinningCertificate, final boolean importTrustedCerts);
	
	public void initUwdTap(final Member member, final String lang, final String appId, final String baseUrl, final String tapHost, final boolean usePinningCertificate, final boolean importTrustedCerts, final String tapApiUrl, final String tapCertPrefix, final String tapCertSuffix);

    public void completeTapCertInit();
	
	/**
	 * Single-method interface, so a lambda or method reference can supply the CertConfig.
	 */
	public static interface CertInitializer
	{
		public CertConfig init();
	}
	
	/**
	 * Fields are package-private, so code in this package can read or assign them without the
	 * accessors; each stays null until set.
	 */
	public static class CertConfig
	{
		String certPrefix;
		String certSuffix;
		String certPass;
		/**
		 * Setter parameter names differ from the field names; go by the field each setter assigns.
		 */
		String pinningCertificateHostAuth;
		String  pinningCertificateHost;
		
		public void setCertPrefix(String certPrefix) {
			this.certPrefix = certPrefix;
		}
		
		public void setCertSuffix(String certSuffix) {
			this.certSuffix = certSuffix;
		}
		
		public void setCertPass(String certPass) {
			this.certPass = certPass;
		}
		
		public void setPinningCertificateHostAuth(String pinningCertificateAuth) {
			this.pinningCertificateHostAuth = pinningCertificateAuth;
		}
		
		public void setPinningCertificateHost(String pinningCertificate) {
			this.pinningCertificateHost = pinningCertificate;
		}
		
		public String getCertPrefix()
		{
			return certPrefix;
		}
		
		public String getCertSuffix()
		{
			return certSuffix;
		}
		
		public String getCertPass()
		{
			return certPass;
		}
		
		public String getPinningCertificateHostAuth()
		{
			return pinningCertificateHostAuth;
		}
		
		public String getPinningCertificateHost()
		{
			return pinningCertificateHost;
		}
	}
}
