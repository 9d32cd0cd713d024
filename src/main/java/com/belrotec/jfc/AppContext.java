package com.belrotec.jfc;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.belrotec.jfc.model.UserinfoModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.sd.core.common.PreferencesManager;

public class AppContext extends Application {

    /**
     * Null until onCreate runs, so getInstance() is only usable after the Application has been
     * created.
     */
    private static AppContext instance;

    /**
     * The logged-in user; also saved by PreferencesManager under the class name, so that it
     * survives a restart of the process.
     */
    private UserinfoModel userinfoModel;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before Fresco and any screen start, so code run from here on can use getInstance().
        instance = this;
        // Java buffers and decoders: the native image pipeline is not loaded in every host
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
    }

    /**
     * Falls back to the user saved at the last login when the process was restarted; null when
     * nobody has logged in yet.
     */
    public UserinfoModel getUserinfoModel() {
        if (userinfoModel == null) {
            // The key is the class name, the same key the saved user is stored under.
            String json = PreferencesManager.getInstance(this).get(UserinfoModel.class.getName());
            if (json != null) {
                // Cached after the first read, so later calls skip the preferences and the parse.
                userinfoModel = JSON.parseObject(json, UserinfoModel.class);
            }
        }
        return userinfoModel;
    }

    /**
     * Keeps the user and saves it, so that changes (e.g. a new mobile) are kept too.
     */
    public void setUserinfoModel(UserinfoModel userinfoModel) {
        this.userinfoModel = userinfoModel;
        PreferencesManager.getInstance(this).put(userinfoModel);
    }
}
