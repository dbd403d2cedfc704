/*
 * Lists class names so that ActionManager can load each one and pick out Action subclasses. It
 * first reads every dex in the app's base and split packages. Only when that yields no names, as
 * on a plain JVM, does it walk class directories and jars. These come from the class loader's root
 * resources, directory entries on java.class.path and the location of this class itself.
 * newClassInstance then creates an instance through the no-argument constructor.
 */
package com.dravavio.actionmanager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

/**
 * 列出应用中的全部类名，供ActionManager查找Action
 */
public class ClassUtils {

    /**
     * 应用安装包(dex)中的类名；没有dex时(在JVM上运行)取类路径上的类目录及本库所在位置中的类名
     */
    public static Set<String> getFileNameByContext(Context context) throws PackageManager.NameNotFoundException, IOException, InterruptedException {
        Set<String> classNames = new LinkedHashSet<>();
        // Throws NameNotFoundException if the context's own package cannot be found.
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        List<String> sourcePaths = new ArrayList<>();
        sourcePaths.add(applicationInfo.sourceDir);
        if (applicationInfo.splitSourceDirs != null) {
            for (String split : applicationInfo.splitSourceDirs) {
                sourcePaths.add(split);
            }
        }
        for (String path : sourcePaths) {
            // Null or missing paths are skipped. A dex that fails to open is printed, and the
            // other paths are still read.
            if (path == null || !new File(path).isFile()) {
                continue;
            }
            try {
                DexFile dexFile = new DexFile(path);
                Enumeration<String> entries = dexFile.entries();
                while (entries.hasMoreElements()) {
                    classNames.add(entries.nextElement());
                }
                dexFile.close();
            } catch (IOException | RuntimeException | LinkageError e) {
                e.printStackTrace();
            }
        }
        // The fallback runs only when no dex produced any name.
        if (classNames.isEmpty()) {
            Set<File> roots = new LinkedHashSet<>();
            // getResources("") gives the root directories of the class path. Only file: URLs are
            // kept.
            Enumeration<URL> urls = context.getClassLoader().getResources("");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    roots.add(new File(url.getPath()));
                }
            }
            // Only directory entries are added here. Jars on the class path are read only when one
            // holds this class.
            for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
                if (new File(entry).isDirectory()) {
                    roots.add(new File(entry));
                }
            }
            // 本库所在的类目录或jar
            String own = String.valueOf(ClassUtils.class.getClassLoader().getResource(ClassUtils.class.getName().replace('.', '/') + ".class"));
            if (own.startsWith("jar:file:")) {
                roots.add(new File(own.substring("jar:file:".length(), own.indexOf("!/"))));
            } else if (own.startsWith("file:")) {
                roots.add(new File(own.substring("file:".length(), own.length() - ClassUtils.class.getName().length() - ".class".length())));
            }
            for (File root : roots) {
                if (root.isDirectory()) {
                    collect(root, "", classNames);
                } else if (root.isFile()) {
                    try (JarFile jarFile = new JarFile(root)) {
                        Enumeration<JarEntry> entries = jarFile.entries();
                        while (entries.hasMoreElements()) {
                            String name = entries.nextElement().getName();
                            if (name.endsWith(".class")) {
                                // Strips the 6 characters of ".class" and turns slashes into dots,
                                // so "a/b/C.class" becomes "a.b.C".
                                classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
                            }
                        }
                    }
                }
            }
        }
        return classNames;
    }

    /**
     * Recurses into subdirectories, adding each directory name plus a dot to the package prefix.
     * An unreadable directory, where listFiles returns null, is skipped.
     */
    private static void collect(File dir, String packagePrefix, Set<String> classNames) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, packagePrefix + file.getName() + ".", classNames);
            } else if (file.getName().endsWith(".class")) {
                classNames.add(packagePrefix + file.getName().substring(0, file.getName().length() - 6));
            }
        }
    }

    public static Object newClassInstance(Class clz) throws InstantiationException, InvocationTargetException, NoSuchMethodException, IllegalAccessException {
        Constructor constructor = clz.getDeclaredConstructor();
        // setAccessible allows private constructors. A class without a no-argument constructor
        // throws NoSuchMethodException.
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
