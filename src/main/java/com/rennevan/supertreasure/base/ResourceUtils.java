package com.rennevan.supertreasure.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Texts and pictures that a downloaded resource pack can replace without a new app version.
 *
 * The pack is a zip file that StartActivity downloads into getResourcePath(). It holds
 * - lang/CODE.properties, one per language (CODE as LanguageType saves it, e.g. en, es): UTF-8
 *   java.util.Properties mapping a string resource name (e.g. main_menu_home) to its text;
 * - mipmap/NAME.png: a picture replacing the mipmap resource NAME (e.g. prizes).
 * loadResource() unpacks a newly downloaded pack into getResourcePath()/unpacked/, replacing the
 * previous one, deletes the zip and reads the strings of the saved language. Whatever the pack
 * lacks comes from the app's own resources.
 */
public class ResourceUtils {

    private static final String UNPACKED_DIR = "unpacked";
    private static final String LANG_DIR = "lang/";
    private static final String MIPMAP_DIR = "mipmap/";

    private static ResourceUtils mInstance;

    private final Context mContext;
    private volatile Map<String, String> mStrings = Collections.emptyMap();

    private ResourceUtils(Context context) {
        mContext = context;
        loadResource();
    }

    /**
     * Made for the current application context (BaseApplication.getContext()) and loaded once;
     * made anew when that context is another one.
     */
    public static synchronized ResourceUtils getInstance() {
        Context context = BaseApplication.getContext();
        if (mInstance == null || mInstance.mContext != context) {
            mInstance = new ResourceUtils(context);
        }
        return mInstance;
    }

    /**
     * The folder the resource pack is downloaded into, ending with "/".
     */
    public String getResourcePath() {
        return mContext.getFilesDir().getAbsolutePath() + "/resource/";
    }

    /**
     * The folder a new app version is downloaded into, ending with "/".
     */
    public String getApkPath() {
        return mContext.getFilesDir().getAbsolutePath() + "/apk/";
    }

    /**
     * Unpacks a downloaded pack if there is one, then reads the pack's strings for the saved
     * language. Called again after a language switch.
     */
    public void loadResource() {
        File unpackedDir = new File(getResourcePath(), UNPACKED_DIR);
        File pack = findDownloadedPack();
        if (pack != null) {
            deleteDir(unpackedDir);
            try {
                unzip(pack, unpackedDir);
            } catch (IOException e) {
                Log.e("mytest", "resource pack unzip failed: " + e.getMessage());
            }
            pack.delete();
        }

        Map<String, String> strings = new HashMap<>();
        String language = LanguageType.getSaveLanguage(mContext);
        File langFile = new File(unpackedDir, LANG_DIR + language + ".properties");
        if (langFile.isFile()) {
            Properties properties = new Properties();
            try (InputStreamReader reader = new InputStreamReader(new FileInputStream(langFile), StandardCharsets.UTF_8)) {
                properties.load(reader);
                for (String name : properties.stringPropertyNames()) {
                    strings.put(name, properties.getProperty(name));
                }
            } catch (IOException e) {
                Log.e("mytest", "resource pack strings unreadable: " + e.getMessage());
            }
        }
        mStrings = strings;
    }

    /**
     * The text of string resource id: from the pack for the saved language, else the app's own.
     */
    public static String hcString(int id) {
        ResourceUtils utils = getInstance();
        String text = utils.mStrings.get(utils.mContext.getResources().getResourceEntryName(id));
        return text != null ? text : utils.mContext.getString(id);
    }

    /**
     * hcString(id) used as a format with args, e.g. "No.%s" and "12" give "No.12".
     */
    public static String hcString(int id, Object... args) {
        return String.format(hcString(id), args);
    }

    /**
     * The picture of mipmap resource id: from the pack if it has one, else the app's own.
     */
    public static Drawable hcMipmap(int id) {
        ResourceUtils utils = getInstance();
        String name = utils.mContext.getResources().getResourceEntryName(id);
        File file = new File(new File(utils.getResourcePath(), UNPACKED_DIR), MIPMAP_DIR + name + ".png");
        if (file.isFile()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                return new BitmapDrawable(utils.mContext.getResources(), bitmap);
            }
        }
        return ContextCompat.getDrawable(utils.mContext, id);
    }

    /**
     * Sets the text of each view viewIds[i] of the activity to hcString(stringIds[i]).
     */
    public static void batchSetString(Activity activity, int[] viewIds, int[] stringIds) {
        for (int i = 0; i < viewIds.length; i++) {
            TextView textView = activity.findViewById(viewIds[i]);
            textView.setText(hcString(stringIds[i]));
        }
    }

    /**
     * Sets the text of each textViews[i] to hcString(stringIds[i]).
     */
    public static void batchSetString(TextView[] textViews, int[] stringIds) {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setText(hcString(stringIds[i]));
        }
    }

    /**
     * The newest file in the download folder; the unpacked pack is a folder and not counted.
     */
    private File findDownloadedPack() {
        File[] files = new File(getResourcePath()).listFiles();
        File newest = null;
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        return newest;
    }

    private static void unzip(File zip, File targetDir) throws IOException {
        try (ZipInputStream zipInput = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            byte[] buffer = new byte[4096];
            while ((entry = zipInput.getNextEntry()) != null) {
                File file = new File(targetDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream output = new FileOutputStream(file)) {
                    int len;
                    while ((len = zipInput.read(buffer)) != -1) {
                        output.write(buffer, 0, len);
                    }
                }
            }
        }
    }

    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
        dir.delete();
    }
}
