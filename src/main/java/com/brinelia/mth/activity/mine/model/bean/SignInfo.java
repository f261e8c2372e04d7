/*
 * Holds a sign-in reply: isSignIn is numeric, while the count and the other flags are kept as
 * strings exactly as sent by the server.
 */
package com.brinelia.mth.activity.mine.model.bean;

public class SignInfo {

    private int isSignIn;
    private String signInCount;
    private String isOpenDraw;
    private String title;

    public int getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(int isSignIn) {
        this.isSignIn = isSignIn;
    }

    public String getSignInCount() {
        return signInCount;
    }

    public void setSignInCount(String signInCount) {
        this.signInCount = signInCount;
    }

    public String getIsOpenDraw() {
        return isOpenDraw;
    }

    public void setIsOpenDraw(String isOpenDraw) {
        this.isOpenDraw = isOpenDraw;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
