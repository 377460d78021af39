package com.evvotro.xzqb.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流相关的工具方法
 */
public class StreamUtil {

    /**
     * 通过流读取一个String
     */
    public static String readStreamAsString(InputStream is) {
        // Decodes with the platform default charset and returns null if reading fails. The stream
        // is closed after reading, also when reading fails.
        String result = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] tmp = new byte[1024];
            int i;
            while ((i = is.read(tmp)) != -1) {
                baos.write(tmp, 0, i);
            }
            is.close();
            result = new String(baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        return result;
    }
}
