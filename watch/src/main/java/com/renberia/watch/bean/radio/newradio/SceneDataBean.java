/*
 * Describes a parsed scene script. A Scene holds its Sentences, the Assets they use and the names
 * of sub-scenes. Each Sentence pairs a CommandType with its raw command text, content, key/value
 * Args and its own assets. RoleInfo is the only nested class with setters, so nothing in the shown
 * code fills the other models. The outer class adds the current scene, a stack of SceneEntry
 * objects and the current sentence index.
 */
package com.renberia.watch.bean.radio.newradio;

import java.io.Serializable;
import java.util.List;

// 场景数据Bean
public class SceneDataBean implements Serializable {
    
    // 命令类型枚举
    public enum CommandType {
        /**
         * Constants use lower camel case, so name-based lookup such as valueOf needs the exact
         * spelling, for example "changeBg", not "CHANGE_BG".
         */
        none,
        say,
        changeBg,
        changeFigure,
        bgm,
        video,
        pixi,
        pixiInit,
        intro,
        miniAvatar,
        changeScene,
        choose,
        end,
        setComplexAnimation,
        setFilter,
        label,
        jumpLabel,
        chooseLabel,
        setVar,
        callScene,
        iif,
        showVars,
        unlockCg,
        unlockBgm,
        filmMode,
        setTextbox,
        setAnimation,
        playEffect,
        setTempAnimation,
        comment,
        setTransform,
        setTransition,
        chooseFrontendLogic,
        /**
         * Adding a constant anywhere but after callBackend shifts ordinal() for every later
         * constant.
         */
        callBackend
    }
    
    // 参数类
    public static class Arg {
        private String key;
        /**
         * value is typed Object, so readers must check its runtime type before casting.
         */
        private Object value;
        
        public String getKey() {
            return key;
        }
        
        public Object getValue() {
            return value;
        }
    }
    
    // 解析后的命令类
    public static class ParsedCommand {
        /**
         * ParsedCommand has no constructor arguments and no accessors, so code outside
         * SceneDataBean can neither read nor set its type and additionalArgs.
         */
        private CommandType type;
        private List<Arg> additionalArgs;
    }
    
    // 资源文件类
    public static class Asset {
        private String name;
        private String type;
        private String url;
        /**
         * lineNumber is a primitive, so it reads 0 when never assigned.
         */
        private int lineNumber;
        
        public String getName() {
            return name;
        }
        
        public String getType() {
            return type;
        }
        
        public String getUrl() {
            return url;
        }
        
        public int getLineNumber() {
            return lineNumber;
        }
    }
    
    // 句子类
    public static class Sentence {
        private String sourceCodeTextId;
        private CommandType command;
        private String commandRaw;
        private String content;
        /**
         * Each list getter returns the stored list itself, so a change made by a caller alters
         * this sentence. Any of these lists may be null if it was never set.
         */
        private List<Arg> args;
        private List<Asset> sentenceAssets;
        private List<String> subScene;
        
        public String getSourceCodeTextId() {
            return sourceCodeTextId;
        }
        
        public CommandType getCommand() {
            return command;
        }
        
        public String getCommandRaw() {
            return commandRaw;
        }
        
        public String getContent() {
            return content;
        }
        
        public List<Arg> getArgs() {
            return args;
        }
        
        public List<Asset> getSentenceAssets() {
            return sentenceAssets;
        }
        
        public List<String> getSubScene() {
            return subScene;
        }
    }

    //场景模型
    public static class SceneEntry {

    }

    // 场景数据类
    public static class Scene {
        private String sceneId;
        private String sceneName;
        private String sceneUrl;
        private List<Sentence> sentenceList;
        private List<Asset> assetsList;
        private List<String> subSceneList;
        
        public String getSceneId() {
            return sceneId;
        }
        
        public String getSceneName() {
            return sceneName;
        }
        
        public String getSceneUrl() {
            return sceneUrl;
        }
        
        public List<Sentence> getSentenceList() {
            return sentenceList;
        }
        
        public List<Asset> getAssetsList() {
            return assetsList;
        }
        
        public List<String> getSubSceneList() {
            return subSceneList;
        }
    }
    
    // 当前场景
    private Scene currentScene;
    
    // 场景栈
    private List<SceneEntry> sceneStack;
    
    // 当前句子ID
    private int currentSentenceId;

    /**
     * RoleInfo's getter and setter names keep the role_name and role_picture spelling of its
     * fields.
     */
    public static class RoleInfo{
        private String role_name;
        private String role_picture;

        public String getRole_name() {
            return role_name;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public String getRole_picture() {
            return role_picture;
        }

        public void setRole_picture(String role_picture) {
            this.role_picture = role_picture;
        }
    }
}
