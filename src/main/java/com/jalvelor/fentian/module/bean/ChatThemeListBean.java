/*
 * Wraps a list of chat theme strings. The constructor stores the given list reference as is, so
 * later changes to that list show through this object.
 */
package com.jalvelor.fentian.module.bean;

import java.util.List;

public class ChatThemeListBean {

    public ChatThemeListBean(List<String> chatTheme) {
        this.chatTheme = chatTheme;
    }

    public List<String> chatTheme;
}
