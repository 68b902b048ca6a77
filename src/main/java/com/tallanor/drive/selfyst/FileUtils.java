/*
 * Static helpers that create, write, read, delete and test files, most of them resolving relative
 * names under the directory returned by Utils.getExternalStorageDirectory(). writeFile relies on
 * createFile to make the directory and empty file before it opens a writer, and convertImageUrl
 * relies on isFileExit to decide whether a name needs rewriting. Most methods catch I/O errors,
 * print or log them, and report failure with a null or false return instead of throwing. creatFile
 * is the exception and lets IOException reach the caller. No state is shared between calls.
 */
package com.tallanor.drive.selfyst;

import android.os.Environment;
import android.util.Log;

import com.tallanor.cpt_base.utils.Utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * h264写入文件到sdcard
     *
     * @param path
     * @param filename
     * @param buffer
     * @param length
     */
    public static void saveH264ToSDCard(String path, String filename, byte[] buffer, int length) {
        //判断SDCard存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //取得路径
            File sdPath = Environment.getExternalStorageDirectory();
            // The storage root here comes from Environment, not from Utils. path is appended to it
            // with the platform separator, and each level is created only if it is reported
            // missing.
            String path1 = sdPath.getAbsolutePath();
            File file1 = new File(path1);
            if (!file1.exists()) {
                file1.mkdirs();
            }

            path = path1 + File.separator + path;
            File fileTemp = new File(path);

            if (!fileTemp.exists()) {
                fileTemp.mkdirs();
            }
            //生成文件的完整路径
            File file = new File(fileTemp.getAbsoluteFile(), filename);
            try {
                // A failure to create the file is only printed, and the next step still tries to
                // open it.
                file.createNewFile();
            } catch (IOException e) {

                e.printStackTrace();
            }
            //生成输出流
            FileOutputStream out = null;
            try {
                // Append mode: each call adds length bytes from the start of buffer to the end of
                // the file, so repeated calls with successive chunks build one growing file.
                out = new FileOutputStream(file, true);
            } catch (FileNotFoundException e) {

                e.printStackTrace();
                // Without a stream there is nothing to write or close, so the method stops here.
                return;
            }
            //写入文件
            try {
                // length must lie between 0 and buffer.length. Write, flush and close each have
                // their own try, so a failure in one still lets the later steps run.
                out.write(buffer, 0, length);
            } catch (IOException e) {

                e.printStackTrace();
            }

            try {
                out.flush();
            } catch (IOException e) {

                e.printStackTrace();
            }
            //关闭文件

            try {
                out.close();
            } catch (IOException e) {

                e.printStackTrace();
            }


        } else {
            Log.i("TAG", "save h264 failed no getExternalStorageDirectory");
        }
    }

	//创建文件路径
	public static File creatFile(String path, String filename) throws IOException {
		// Unlike createFile, no separator is inserted, so path must end with one. For example
		// "/a/" + "b.txt" gives /a/b.txt, while "/a" gives /ab.txt. An IOException from
		// createNewFile reaches the caller.
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		File file1 = new File(path + filename);
		if (!file1.exists()) {
			file1.createNewFile();
		}
		return file1;
	}

    //写文件
    public static void writeFile(boolean isAdd, String content, String filePath, String filename) {
        // A filePath that does not already start with the storage root is treated as relative to
        // it, so "logs" becomes root + "/logs".
        String rootPath = Utils.getExternalStorageDirectory();
        if (!filePath.startsWith(rootPath)) {
            filePath = rootPath + "/" + filePath;
        }
        String filepath01 = filePath + "/" + filename;
        // Makes sure the directory and file exist before the writer opens. Its null return on
        // failure is ignored, and the writer then meets its own error.
        createFile(filePath, filename);

        FileWriter fw = null;
        try {
            // isAdd true appends content, while false truncates the file first. Any write error is
            // swallowed, so the caller gets no sign of failure.
            fw = new FileWriter(filepath01, isAdd);
            fw.write(content);
            fw.close();
        } catch (Exception e) {
            // write errors are ignored; the writer is closed below
        } finally {
            try {
                if (null != fw) {
                    fw.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 删除文件
     *
     * @param fileName
     * @return
     */
    public static boolean deleteFile(String fileName) {
        // Returns false for a null name, a missing file or a failed delete. Only a successful
        // File.delete gives true.
        boolean flag = false;
        if (null == fileName) {
            return flag;
        }
        String filepath01 = Utils.getExternalStorageDirectory();
        String filePath;
        // Names that do not start with the storage root are resolved under it with a "/"
        // separator, the same rule that writeFile and isFileExit use.
        if (!fileName.startsWith(filepath01)) {
            filePath = filepath01 + "/" + fileName;
        } else {
            filePath = fileName;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return flag;
        }
        flag = file.delete();

        return flag;
    }

    /**
     * 创建文件
     *
     * @param MkPath         文件目录（如果没有则会自动创建目录）
     * @param filename       文件名（包含后缀，可以是txt / ini等文本文件）
     * @return File
     */
    static File createFile(String MkPath, String filename) {
        File mkDir;
        File fullFile = null;
        try {
            // The directory path and the full path are trimmed of surrounding whitespace before
            // use. A file that already exists is left untouched and returned.
            mkDir = new File(MkPath.trim());
            // 目录不存在就创建目录
            if (!mkDir.exists()) {
                // 创建目录
                mkDir.mkdirs();
            }
            // 创建文件
            String fullPath = MkPath + "/" + filename;
            fullFile = new File(fullPath.trim());
            if (!fullFile.exists()) {
                fullFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("file", "createFile e: " + e);
            // Any IOException makes the method return null rather than a File that was never
            // created.
            fullFile = null;
        }
        return fullFile;
    }

    /**
     * 读取文件(二进制)
     *
     * @param fullFilename 完整路径
     * @return 字节数组
     */
    public static byte[] readFile(String fullFilename) {
        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;
        try {
            fis = new FileInputStream(fullFilename);
            bos = new ByteArrayOutputStream();
            // Reads in 8 KiB chunks until read returns -1, so the file size is limited only by
            // memory for the whole content.
            byte[] b = new byte[1024 * 8];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            // The array is produced before finally closes both streams.
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing file, yields null rather than an empty array. An
            // existing empty file yields a zero-length array.
            return null;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 把文件里面的数据读取出来
     *
     * @param fileName 文件路径
     * @return 文件里面的数据
     */
    public static String loadFromSDFile(String fileName) {

        String result = null;
        // fileName is appended to the root with no separator added, so it must begin with "/".
        String filePath = Utils.getExternalStorageDirectory();
        try {
            File f = new File(filePath + fileName);
            // The buffer is sized from the file length read beforehand and filled by one read
            // call, and the bytes are then decoded as UTF-8. Any exception leaves result null.
            int length = (int) f.length();

            byte[] buff = new byte[length];
            FileInputStream fin = new FileInputStream(f);

            fin.read(buff);

            fin.close();

            result = new String(buff, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }


    /**
     * 读取文件，输出String类型
     *
     * @param fileName 文件名
     * @return 读取到的String
     */
    public static String readFiletoString(String fileName) {
        BufferedReader reader = null;
        StringBuffer data = new StringBuffer();
        File file = new File(fileName);

        // A missing path or a directory returns null. Unlike the other readers, fileName is used
        // as given, with no storage root added.
        if (file.exists() && !file.isDirectory()) {
            try {
                reader = new BufferedReader(new FileReader(file));
                String line;

                while ((line = reader.readLine()) != null) {
                    // readLine drops line terminators and nothing is added back, so a file with
                    // the lines "a" and "b" yields "ab".
                    data.append(line);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.e("file", "readFile FileNotFoundException e: " + e);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("file", "readFile IOException e: " + e);
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.e("file", "readFile return.");
            return null;
        }
        // After an IOException, the text read up to that point is still returned. An empty file
        // gives an empty string.
        return data.toString();
    }

    /**
     * Create a directory if it doesn't exist, otherwise do nothing.
     *
     * @param file The file.
     * @return {@code true}: exists or creates successfully<br> {@code false}:
     * otherwise
     */
    public static boolean createOrExistsDir(final File file) {
        // True if the path already exists as a directory or if mkdirs creates it. An existing
        // regular file or a null argument gives false.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * Create a directory if it doesn't exist, otherwise do nothing.
     *
     * @param dirPath The path of directory.
     * @return {@code true}: exists or creates successfully<br> {@code false}:
     * otherwise
     */
    public static boolean createOrExistsDir(final String dirPath) {
        // A null, empty or all-whitespace path maps to a null File, and so to false.
        return createOrExistsDir(getFileByPath(dirPath));
    }

    public static File getFileByPath(final String filePath) {
        return isSpace(filePath) ? null : new File(filePath);
    }

    private static boolean isSpace(final String s) {
        if (s == null)
            return true;
        // Stops at the first non-whitespace character, so " x " is not space, while "" and "   "
        // are.
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断文件是否存在
     *
     * @param fileFullName 盘符、目录、文件名 如：d:\\ccm\\abc\\effg.txt
     * @return boolean
     */
    public static boolean isFileExit(String fileFullName) {
        boolean b = false;
        // null and empty names are rejected before any path is built.
        if (null == fileFullName || fileFullName.length() < 1) {
            return b;
        }

        try {
            String filePath;
            String filepath01 = Utils.getExternalStorageDirectory();
            if (!fileFullName.startsWith(filepath01)) {
                filePath = filepath01 + "/" + fileFullName;
            } else {
                filePath = fileFullName;
            }

            File file = new File(filePath);
            // Only a regular file counts, so a directory at that path gives false.
            b = (file.exists() && !file.isDirectory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 本地的图片地址转换
     *
     * @param fileName
     * @return
     */
    public static String convertImageUrl(String fileName) {

        //判断文件是否存在
        if (FileUtils.isFileExit(fileName)) {
            return fileName;
        }
        // Names that already exist as files were returned above. A name that starts with this
        // image folder is stripped of the folder, and the folder is then put back once in front,
        // so root + root + "/a.png" becomes root + "/a.png". Names that do not start with the
        // folder are returned unchanged.
        String root = Utils.getExternalStorageDirectory() + "/TcnFolder/ImageGoods";
        if (fileName.startsWith(root)) {
            while (true) {
                if (fileName.startsWith(root)) {
                    // String.replace removes every occurrence, not only the leading one, and the
                    // loop repeats while the name still starts with root.
                    fileName = fileName.replace(root, "");
                } else {
                    break;
                }
            }
            fileName = root + fileName;
        }
        return fileName;
    }
}
