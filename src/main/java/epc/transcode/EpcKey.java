package epc.transcode;

/**
 * A GS1 key as application identifier fields: the key AI and value, and for schemes with a
 * separate serial the serial AI and value. schemeName names the EPC scheme it maps to.
 */
public class EpcKey {

	private String schemeName;
	private String applicationId;
	private String keyValue;
	private String serialKey;
	private String serialValue;

	public String getSchemeName() {
		return schemeName;
	}

	public void setSchemeName(String schemeName) {
		this.schemeName = schemeName;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public String getKeyValue() {
		return keyValue;
	}

	public void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}

	public String getSerialKey() {
		return serialKey;
	}

	public void setSerialKey(String serialKey) {
		this.serialKey = serialKey;
	}

	public String getSerialValue() {
		return serialValue;
	}

	public void setSerialValue(String serialValue) {
		this.serialValue = serialValue;
	}
}
