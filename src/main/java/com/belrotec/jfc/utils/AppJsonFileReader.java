/*
 * Reads a text file from the app's assets as UTF-8 and returns its content as one string.
 */
package com.belrotec.jfc.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * @ClassName: AppJsonFileReader
 * @Description: 读取assets中的json文件
 */
public class AppJsonFileReader {

    public static String getJson(Context context, String fileName) throws IOException {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators and none are added back, so "a\nb" is returned
                // as "ab".
                builder.append(line);
            }
        } finally {
            reader.close();
        }
        return builder.toString();
    }
}
