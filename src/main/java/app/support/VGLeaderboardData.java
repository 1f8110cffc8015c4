/*
 * Gson-mapped leaderboard payload with six serialized fields and value semantics: equals compares
 * all six, hashCode mixes them in a fixed order, and toString lists them. Gson can build instances
 * through the no-argument constructor, so any field missing from the JSON keeps its default.
 */
package app.support;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.EmptyList;

public final class VGLeaderboardData {
	@SerializedName("ct")
	private final int ct;

	@SerializedName("rid")
    private final String roomId;

    @SerializedName("leaderboard_type")
    private final String leaderboardType;

    @SerializedName("leaderboard")
    private final List<LeaderboardEntry> leaderboard;

    @SerializedName("unit")
    private final String unit;

    @SerializedName("total")
    private final int total;

    /**
     * Defaults are ct 86, an empty room id and unit, type "virtual_gift", an empty list and a
     * total of 0.
     */
    public VGLeaderboardData(){
        int _rid = 86;
        String _roomId = "";
        String _leaderboardType = "virtual_gift";
        List<LeaderboardEntry> _leaderboard = EmptyList.INSTANCE;
        String _unit = "";
        int _total = 0;

         this.ct = _rid;
         this.roomId = _roomId;
         this.leaderboardType = _leaderboardType;
         this.leaderboard = _leaderboard;
         this.unit = _unit;
         this.total = _total;
    }

    @Override
    public final boolean equals(Object object){
        if (this == object){
            return true;
        }
        if (!(object instanceof VGLeaderboardData)){
            return false;
        }
        VGLeaderboardData vgLeaderboardData = (VGLeaderboardData)object;
        // Compares the int fields with == and the others through Intrinsics.areEqual, in
        // declaration order, stopping at the first mismatch.
        if (ct != vgLeaderboardData.ct){
            return false;
        }
        if (!Intrinsics.areEqual(roomId, vgLeaderboardData.roomId)){
            return false;
        }
        if (!Intrinsics.areEqual(leaderboardType, vgLeaderboardData.leaderboardType)){
            return false;
        }
        if (!Intrinsics.areEqual(leaderboard, vgLeaderboardData.leaderboard)){
            return false;
        }
        if (!Intrinsics.areEqual(unit, vgLeaderboardData.unit)){
            return false;
        }
        return total == vgLeaderboardData.total;
    }

	@Override
	public final int hashCode(){
		// Built from the inside out: ct times 31 is combined with roomId, then leaderboardType,
		// the leaderboard list and unit, each step with factor 31, and total is added last, so
		// every field that equals compares also feeds the hash.
		return CommonUtils.hashCombine(unit,
                CommonUtils.hashCombineList(leaderboard,
                        CommonUtils.hashCombine(leaderboardType,
                                CommonUtils.hashCombine(roomId,
                                        ct * 31,
                                        31), 31), 31), 31) + total;
	}

    @Override
    public final String toString(){
        return "VGLeaderboardData(ct=" +
                ct +
                ", roomId=" +
                roomId +
                ", leaderboardType=" +
                leaderboardType +
                ", leaderboard=" +
                leaderboard +
                ", unit=" +
                unit +
                ", total=" +
                total +
                ')';
    }

	/**
	 * Only the list, the type and the unit have getters; ct, roomId and total are reached only
	 * through equals, hashCode and toString.
	 */
	public final List<LeaderboardEntry> getLeaderboard() {
		return this.leaderboard;
	}

    public final String getLeaderboardType() {
		return leaderboardType;
	}

    public final String getUnit() {
		return unit;
	}

}
