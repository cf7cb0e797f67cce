package cn.net.galrora.study.pdu.utils;

import android.graphics.Color;

import cn.net.liantigou.pdu.Pdu;

import java.lang.reflect.Field;

/**
 * The app's look from the config: named colours (c.style.color), font sizes given in design pixels
 * of a 750-wide screen, and icon addresses (c.style.icon_url + name + ".png").
 */
public class Style {

    public static int themeA1, themeA2, themeA3, black1, blue1, white1, gray2, gray3, gray4, gray5, gray6;

    public Style() {
        for (Field field : Style.class.getFields()) {
            try {
                field.setInt(null, Color.parseColor(Pdu.dp.get("c.style.color." + field.getName())));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A text size in sp for a size in design pixels; the flag is kept for callers. */
    public int fontsize(int size, boolean dynamic) {
        return size / 2;
    }

    public String icon(String name) {
        return Pdu.dp.get("c.style.icon_url") + name + ".png";
    }

    /** An icon given in unit data: an address as it is, else an icon name. */
    public String iconStr(String icon) {
        if (icon == null || icon.startsWith("http")) {
            return icon;
        }
        return icon(icon);
    }
}
