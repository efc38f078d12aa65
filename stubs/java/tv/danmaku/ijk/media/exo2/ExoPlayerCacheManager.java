// Stand-in for GSYVideoPlayer's exo2 module (not served): the ExoPlayer cache, named to
// CacheFactory.setCacheManager only.
package tv.danmaku.ijk.media.exo2;

public class ExoPlayerCacheManager {
}
