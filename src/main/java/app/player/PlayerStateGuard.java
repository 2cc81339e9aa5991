/*
 * Holds the player's current a0 state and decides whether a requested PlayerAction may run in it.
 * It logs a warning when the action may not run and a debug line when it may. isActionAllowed only
 * reads the state, which starts at Idle. The state moves only through setState, which is
 * package-private so only code in app.player can drive it.
 */
package app.player;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.a0;

public class PlayerStateGuard
{

    private static final String logTag = "b";
    private a0 state = a0.Idle;


    public PlayerStateGuard()
    {
    }


    /**
     * Each branch lists the states that admit its action; an action matching no branch, including
     * null, stays false. Start is allowed while already Started, Stop and Release are allowed in
     * any state, and NoLimit is allowed in every state but Error.
     */
    public boolean isActionAllowed(PlayerAction action)
    {
        boolean isValid = false;
        if (action == PlayerAction.Prepare)
        {
            isValid =
                state == a0.Idle || state == a0.Stopped || state == a0.Replay || state == a0.ChangeQuality || state == a0.Completed || state == a0.SeekLive;
        }
        else if (action == PlayerAction.Start)
        {
            isValid =
                state == a0.Prepared || state == a0.Paused || state == a0.Started;
        }
        else if (action == PlayerAction.Seek)
        {
            isValid =
                state == a0.Started || state == a0.Paused || state == a0.Prepared;
        }
        else if (action == PlayerAction.ChangeQuality)
        {
            isValid =
                state == a0.Prepared || state == a0.Started || state == a0.Paused || state == a0.Stopped || state == a0.Error;
        }
        else if (action == PlayerAction.Pause)
        {
            // Pause is accepted only from Started, so a second pause in a row is rejected and
            // logged.
            isValid = state == a0.Started;
        }
        else if (action == PlayerAction.Stop || action == PlayerAction.Release)
        {
            isValid = true;
        }
        else if (action == PlayerAction.NoLimit)
        {
            isValid = true;
            if (state == a0.Error)
            {
                isValid = false;
            }
        }

        if (!isValid)
        {
            VcPlayerLog.w(logTag, "播放器无法在" + state + "状态下进行" + action + "的操作");
        }
        else
        {
            VcPlayerLog.d(logTag, "播放器进行" + action);
        }
        return isValid;
    }

    public a0 getState()
    {
        return state;
    }

    void setState(a0 state)
    {
        this.state = state;
        VcPlayerLog.d(logTag, "播放器状态" + this.state);
    }

    enum PlayerAction
    {
        Prepare,
        Start,
        Pause,
        Release,
        Stop,
        Seek,
        ChangeQuality,
        NoLimit
    }
}
