package com.elrovik.coloringbook.item;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue: the home pictures, the themes (kept in ThemesFactory), the more-apps entries and
 * whether the launcher ad is wanted (1).
 */
public class AppConfig {
    public static AppConfig config;

    public int launcher;
    public List<CommonData> datas = new ArrayList<>();
    public List<MoreData> mores = new ArrayList<>();

    public static AppConfig getIns() {
        if (config == null) config = new AppConfig();
        return config;
    }

    public int getLauncher() {
        return launcher;
    }

    public List<CommonData> getDatas() {
        return datas;
    }

    public List<MoreData> getMores() {
        return mores;
    }

    public void setThemes(List<Themes> themes) {
        ThemesFactory.getInstance().setThemes(themes);
    }
}
