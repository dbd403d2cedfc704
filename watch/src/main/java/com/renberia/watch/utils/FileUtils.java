/*
 * Stores one integer with the time it was saved, as value:millis in the private file energy.txt,
 * and reads it back only while it is still valid. readFromFile returns 0 when the file is missing
 * or empty. When TimeUtils.isYesterday returns anything other than -1 for the stored time, it
 * overwrites the file with 0 and returns 0.
 */
package com.renberia.watch.utils;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * FileUtils
 **/

public class FileUtils {
    /**
     * 写文件操作
     *
     * @param data
     */
    public static void saveStringToFile(Context context,int data) {
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces the whole file on each save, so only the latest value is kept;
            // for example, saving 42 writes 42 followed by a colon and the current millis.
            fos = context.openFileOutput("energy.txt", Context.MODE_PRIVATE);
            fos.write((String.valueOf(data) + ":" + String.valueOf(System.currentTimeMillis())).getBytes());
            fos.close();
        } catch (IOException e) {
            LogUtils.e("write error = " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 读写操作
     *
     * @return
     */
    public static int readFromFile(Context context) {
        StringBuilder content = new StringBuilder();
        FileInputStream fis = null;
        try {
            // A missing file raises FileNotFoundException, which is an IOException, so content
            // stays empty and the method returns 0.
            fis = context.openFileInput("energy.txt");
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            String line = "";
            while ((line = br.readLine()) != null) {
                content.append(line);
            }
            br.close();
        } catch (IOException e) {
            LogUtils.e("read error = " + e.getMessage());
            e.printStackTrace();
        }

        String temp = content.toString().trim();
        if ("".equals(temp) || temp.length() == 0) {
            return 0;
        } else {
            String[] split = temp.split(":");
            // split[0] holds the value and split[1] the save time; the stored value is returned
            // only when isYesterday gives -1.
            long value = TimeUtils.isYesterday(Long.parseLong(split[1]), System.currentTimeMillis());
            if (value == -1) {
                return Integer.parseInt(split[0]);
            } else {
                saveStringToFile(context,0);
                LogUtils.e("clear data");
                return 0;
            }
        }
    }
}
