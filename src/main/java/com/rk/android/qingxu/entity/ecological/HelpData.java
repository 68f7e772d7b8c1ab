package com.rk.android.qingxu.entity.ecological;

/**
 * One help grid cell: a title and its short content.
 */
public class HelpData {

    private String title;
    private String content;

    public HelpData(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
