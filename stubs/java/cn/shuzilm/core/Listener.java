// Stand-in for the shuzilm device-ID SDK (not served): receives the queried device id.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
