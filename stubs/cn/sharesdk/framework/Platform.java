// Stand-in for ShareSDK's share platform (a type only: no platform is available here).
package cn.sharesdk.framework;

public abstract class Platform {
    public static class ShareParams {
    }
}
