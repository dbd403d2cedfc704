/*
 * Bundles a parsed scene, its list of role info and a work type. WebGalWorkType ties each type
 * constant to a description string.
 */
package com.renberia.watch.bean.radio.newradio;

import java.util.List;

public class WorkDetailBean {

    private SceneDataBean.Scene scene;
    /**
     * roleInfos has a getter but no setter, so the shown code never assigns it.
     */
    private List<SceneDataBean.RoleInfo> roleInfos;

    /**
     * Holds the enum, unlike WorkInfo, whose field of the same name is a plain string.
     */
    private WebGalWorkType webGalWorkType;

    public List<SceneDataBean.RoleInfo> getRoleInfos() {
        return roleInfos;
    }

    //返回作品类型
    public WebGalWorkType getWebGalWorkType() {
        return webGalWorkType;
    }

    public void setWebGalWorkType(WebGalWorkType webGalWorkType) {
        this.webGalWorkType = webGalWorkType;
    }

    public SceneDataBean.Scene getScene() {
        return scene;
    }

    public void setScene(SceneDataBean.Scene scene) {
        this.scene = scene;
    }


    public enum WebGalWorkType {
        TYPE_QUIZ("答题类"),
        TYPE_INTERACTION("互动广播剧"),
        TYPE_EXAM("测试类"),
        TYPE_STORY("故事类");

        private final String description;

        WebGalWorkType(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        // 按枚举名查找类型
        public static WebGalWorkType fromString(String typeStr) {
            // Matches against the constant name, not the description. "TYPE_STORY" gives
            // TYPE_STORY, while "故事类", "type_story" or null give null.
            for (WebGalWorkType type : values()) {
                if (type.name().equals(typeStr)) {
                    return type;
                }
            }
            return null; // 如果不匹配，返回 null
        }
    }

}
