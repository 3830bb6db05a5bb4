/*
 * Lazily created singleton that loads one quality level from the JSON asset into a shared
 * QualityConfig. readQualityFile must run before getConfig, and each call replaces the previous
 * result for every caller.
 */
package com.velmelia.eSchool.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 读取 assets/quality-config.json 中某一质量等级的人脸采集阈值。
 * 等级：0 正常、1 宽松、2 严格、3 自定义（见 Constant.QUALITY_*），文件里对应 normal、low、high、custom。
 */
public class QualityConfigManager {

    private static final String FILE_NAME = "quality-config.json";
    private static final String[] LEVEL_KEYS = {"normal", "low", "high", "custom"};

    private static QualityConfigManager instance;
    private QualityConfig config;

    public static synchronized QualityConfigManager getInstance() {
        if (instance == null) {
            instance = new QualityConfigManager();
        }
        return instance;
    }

    /**
     * 读取失败或等级不存在时 getConfig() 返回 null。
     */
    public void readQualityFile(Context context, int qualityLevel) {
        // Reset first so a failed or out-of-range read never leaves the previous level's config
        // behind.
        config = null;
        // For example level 4 or -1 returns here with config null, without opening the asset.
        if (qualityLevel < 0 || qualityLevel >= LEVEL_KEYS.length) {
            return;
        }
        try (InputStream in = context.getAssets().open(FILE_NAME)) {
            Gson gson = new Gson();
            JsonObject all = gson.fromJson(new InputStreamReader(in, "UTF-8"), JsonObject.class);
            if (all != null && all.has(LEVEL_KEYS[qualityLevel])) {
                config = gson.fromJson(all.get(LEVEL_KEYS[qualityLevel]), QualityConfig.class);
            }
        } catch (Exception e) {
            // Any failure, including a missing asset or malformed JSON, is only printed and leaves
            // config null.
            e.printStackTrace();
        }
    }

    public QualityConfig getConfig() {
        return config;
    }
}
