/*
 * Describes an installable package through plain accessors: the file record, package name, version
 * text and numeric version code.
 */
package galronor.netsdk.model;

import java.io.Serializable;

public class ApkInfo implements Serializable{
	private DataFile FileInfo;
	private String PackageName;
	private String Version;
	/**
	 * Explicit 0 matches Java's default, so the code stays 0 if it is never set.
	 */
	private int VersionCode = 0;
	public DataFile getFileInfo() {
		return FileInfo;
	}
	public String getPackageName() {
		return PackageName;
	}
	public String getVersion() {
		return Version;
	}
	public int getVersionCode() {
		return VersionCode;
	}
	public void setFileInfo(DataFile fileInfo) {
		FileInfo = fileInfo;
	}
	public void setPackageName(String packageName) {
		PackageName = packageName;
	}
	public void setVersion(String version) {
		Version = version;
	}
	public void setVersionCode(int versionCode) {
		VersionCode = versionCode;
	}
}
