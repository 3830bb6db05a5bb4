/*
 * Configures the face detection SDK and starts its license initialization. initLicense first fills
 * the shared CEApplication.livenessList with the liveness actions, then calls setFaceConfig, which
 * picks a quality level, loads the matching QualityConfig through QualityConfigManager and copies
 * its thresholds plus fixed values into the SDK's FaceConfig. The list must be filled first
 * because setFaceConfig hands that same list to the config, and SDK initialization only runs when
 * a quality config was loaded.
 */
package com.velmelia.eSchool.util;

import android.content.Context;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.velmelia.eSchool.base.CEApplication;

public class FaceManager {
    public static void initLicense(final Context context) {
        addActionLive();
        // If no QualityConfig could be read, the SDK is never initialized and the method just
        // returns.
        if (!setFaceConfig()) {
            return;
        }
        // The outcome goes to this callback, whose success and failure methods are empty, so
        // callers get no signal either way.
        FaceSDKManager.getInstance().initialize(context, "eSchoolAndroid-face-android",
                "idl-license.face-android", new IInitCallback() {
                    @Override
                    public void initSuccess() {
                    }

                    @Override
                    public void initFailure(int errorCode, String msg) {
                    }
                });
    }

    // 根据需求，添加活体动作
    private static void addActionLive() {
        // Clearing first keeps repeated calls from adding duplicates, so the list always holds
        // exactly Eye then Mouth.
        CEApplication.livenessList.clear();
        CEApplication.livenessList.add(LivenessTypeEnum.Eye);
        CEApplication.livenessList.add(LivenessTypeEnum.Mouth);
    }

    public static boolean setFaceConfig() {
        FaceSDKManager sdkManager = FaceSDKManager.getInstance();
        FaceConfig config = sdkManager.getFaceConfig();

        // A level saved under "quality_save" wins; -1 means none was saved, so
        // CEApplication.qualityLevel is used instead.
        int conditionType = SharedPreferencesUtils.get("quality_save", -1);
        int quality = -1;
        if (conditionType != -1) {
            quality = conditionType;
        } else {
            quality = CEApplication.qualityLevel;
        }
        final QualityConfigManager qualityConfigManager = QualityConfigManager.getInstance();
        qualityConfigManager.readQualityFile(CEApplication.instance.getApplicationContext(), quality);

        final QualityConfig qualityConfig = qualityConfigManager.getConfig();
        // Returns false before touching the SDK config when the file read produced no config.
        if (qualityConfig == null) {
            return false;
        }

        config.setBlurnessValue(qualityConfig.getBlur());
        config.setBrightnessValue(qualityConfig.getMinIllum());
        config.setBrightnessMaxValue(qualityConfig.getMaxIllum());
        config.setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion());
        config.setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion());
        config.setOcclusionNoseValue(qualityConfig.getNoseOcclusion());
        config.setOcclusionMouthValue(qualityConfig.getMouseOcclusion());
        config.setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion());
        config.setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion());
        config.setOcclusionChinValue(qualityConfig.getChinOcclusion());
        config.setHeadPitchValue(qualityConfig.getPitch());
        config.setHeadYawValue(qualityConfig.getYaw());
        config.setHeadRollValue(qualityConfig.getRoll());

        // From here on the values are fixed in code rather than taken from the quality file.
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);

        config.setEyeClosedValue(0.7f);
        config.setCacheImageNum(3);
        // Passes the shared list itself, so it relies on addActionLive having run first.
        config.setLivenessTypeList(CEApplication.livenessList);
        config.setLivenessRandom(CEApplication.isLivenessRandom);
        config.setSound(CEApplication.isOpenSound);
        config.setScale(1f);
        config.setCropHeight(640);
        config.setCropWidth(480);
        config.setEnlargeRatio(1.5f);
        // 设置图片加密类型（安全认证）
        config.setSecType(0);
        config.setTimeDetectModule(15000L);
        // 场景（远、近、中）
        config.setFaceFarRatio(0.4f);
        config.setFaceClosedRatio(1.0f);
        // The edited config is written back to the SDK manager before reporting success.
        sdkManager.setFaceConfig(config);
        return true;
    }
}
