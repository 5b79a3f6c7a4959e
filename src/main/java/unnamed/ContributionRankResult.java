package unnamed;

import com.ixdevex.uplive.proto.MallGiftSmallVideoRank;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a video's gift ranking as the gift panel reads it: the request it answers, its result
 * code, the page, the coins the video received in all, the viewer's own rank and the page's rows.
 */
public class ContributionRankResult {

    private MallGiftSmallVideoRank.Request request;
    private ResultResponse.Code code;
    private int pageNo;
    private long moneyTotal;
    private MallGiftSmallVideoRank.TopUser myRank;
    private List<MallGiftSmallVideoRank.TopUser> rankList = new ArrayList<>();

    public ContributionRankResult() {
    }

    /** The answer to a ranking request: code and, on success, the page the response holds. */
    public ContributionRankResult(MallGiftSmallVideoRank.Request request, ResultResponse.Code code,
                                  MallGiftSmallVideoRank.Response response) {
        this.request = request;
        this.code = code;
        this.pageNo = request.getPageNo();
        if (response != null) {
            moneyTotal = response.getMoneyTotal();
            myRank = response.getMyRank();
            rankList = response.getTopUsersList();
        }
    }

    public MallGiftSmallVideoRank.Request getRequest() {
        return request;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public long getMoneyTotal() {
        return moneyTotal;
    }

    public void setMoneyTotal(long moneyTotal) {
        this.moneyTotal = moneyTotal;
    }

    public MallGiftSmallVideoRank.TopUser getMyRank() {
        return myRank;
    }

    public void setMyRank(MallGiftSmallVideoRank.TopUser myRank) {
        this.myRank = myRank;
    }

    public List<MallGiftSmallVideoRank.TopUser> getRankList() {
        return rankList;
    }

    public void setRankList(List<MallGiftSmallVideoRank.TopUser> rankList) {
        this.rankList = rankList;
    }
}
