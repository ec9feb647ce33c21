/*
 * Contract for the flower core module: send a flower, request or read flower info, and clear
 * state.
 */
package com.garvato.core.flower;

import com.garvato.core.ICoreModule;

public interface IFlowerCore extends ICoreModule{
	boolean sendFlower(long burrUid, int ID);
	void requestFlowerInfo();
	void requestFlowerInfoBuLevelChannel();
	void clear();
	public FlowerInfo getCurrentFlowerInfo();
}
