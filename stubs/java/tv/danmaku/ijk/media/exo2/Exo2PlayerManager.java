// Stand-in for GSYVideoPlayer's exo2 module (not served): the ExoPlayer kernel, named to
// PlayerFactory.setPlayManager only.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
