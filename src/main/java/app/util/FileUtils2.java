/*
 * Checks whether a string names an existing regular file.
 */
package app.util;

import java.io.File;

public class FileUtils2 {

	public static boolean isFilePath(String localFileFullName) {
		return isExistingFile(localFileFullName);
	}

	/*
	* 是否存在路径文件
	* */
	public static boolean isExistingFile(String localFileFullName) {
		// Blank strings, including whitespace-only ones, never reach File, and directories fail
		// the isFile test.
		File file = isBlank(localFileFullName) ? null : new File(localFileFullName);
		return file != null && file.exists() && file.isFile();
	}

	public static boolean isBlank(String localFileFullName) {
		return localFileFullName == null || localFileFullName.trim().length() == 0;
	}
}
