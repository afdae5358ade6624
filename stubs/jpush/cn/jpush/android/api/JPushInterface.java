package cn.jpush.android.api;

import android.content.Context;

/**
 * 极光推送 SDK 的替身:这里没有仓库提供该 SDK,也没有推送服务器。
 * 只保留 LoginActivity 退出登录时调用的删除别名,什么也不做。
 */
public class JPushInterface {

    public static void deleteAlias(Context context, int sequence) {
    }
}
