package unnamed;

import com.ixdevex.garuda.chatroom.proto.extend.UserRedpacketMsg;

import java.util.ArrayList;
import java.util.List;

/** A gift that came with red packets (sent by the server for the user): the room shows it as the user's gift. */
public class RedPacketGift {

    private long giftId;
    private String transactionId = "";
    private int numContinuous;
    private final List<UserRedpacketMsg.UserRedpacket> redPackets = new ArrayList<>();

    public long getGiftId() {
        return giftId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getNumContinuous() {
        return numContinuous;
    }

    public List<UserRedpacketMsg.UserRedpacket> getRedPackets() {
        return redPackets;
    }
}
