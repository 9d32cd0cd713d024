package com.sd.core.network.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Parameters of one request: text parameters and file parameters.
 */
public class RequestParams {

    private ConcurrentHashMap<String, String> urlParams = new ConcurrentHashMap<String, String>();

    private ConcurrentHashMap<String, FileWrapper> fileParams = new ConcurrentHashMap<String, FileWrapper>();

    public RequestParams() {
    }

    /**
     * A null value is not stored, so the key is left out of the request.
     */
    public void put(String key, String value) {
        if (value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, int value) {
        urlParams.put(key, String.valueOf(value));
    }

    public void put(String key, File file) throws FileNotFoundException {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        fileParams.put(key, new FileWrapper(file));
    }

    /**
     * One file parameter per file, named key + index: imgFiles0, imgFiles1, ...
     */
    public void put(String key, List<File> files) {
        for (int i = 0; i < files.size(); i++) {
            fileParams.put(key + i, new FileWrapper(files.get(i)));
        }
    }

    public ConcurrentHashMap<String, String> getUrlParams() {
        return urlParams;
    }

    public ConcurrentHashMap<String, FileWrapper> getFileParams() {
        return fileParams;
    }

    public static class FileWrapper {
        public File file;

        public FileWrapper(File file) {
            this.file = file;
        }
    }
}
