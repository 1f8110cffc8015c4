// Stand-in for the Aliyun player SDK (not served).
package com.aliyun.player;

import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidMps;
import com.aliyun.player.source.VidSts;

public interface AliPlayer extends IPlayer {
    void setDataSource(VidAuth source);

    void setDataSource(VidSts source);

    void setDataSource(VidMps source);
}
