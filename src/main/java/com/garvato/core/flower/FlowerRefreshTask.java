/*
 * Self-rescheduling countdown posted on the core's main handler. It reports the seconds left until
 * the next flower. Once that reaches zero, it credits grown flowers and keeps running only while
 * the quota is below its maximum.
 */
package com.garvato.core.flower;

final class FlowerRefreshTask implements Runnable {
    final FlowerCoreImpl owner;

    FlowerRefreshTask(FlowerCoreImpl flowerCoreImpl) {
        owner = flowerCoreImpl;
    }

    @Override
    public final void run() {
        int remainedSeconds = owner.flowerInfo.getFlowerRemainedSecs();
        owner.notifyClients(com.garvato.core.flower.IFlowerClient.class, "onFlowerRemained", new Object[] { owner.flowerInfo, Integer.valueOf(remainedSeconds)});
        if (remainedSeconds > 0) {
            owner.mainHandler.removeCallbacks(owner.refreshTask);
            owner.mainHandler.postDelayed(owner.refreshTask, 3000L);
        } else {
            // Counts taken before and after calculate let listeners see how many flowers were just
            // added, for example 1 then 2.
            int ownerNumBefore = owner.flowerInfo.getFlowerOwnedNums();
            owner.flowerInfo.calculate();
            int ownerNumNow = owner.flowerInfo.getFlowerOwnedNums();
            owner.notifyClients(com.garvato.core.flower.IFlowerClient.class, "onFlowerNumChange", new Object[] { Integer.valueOf(ownerNumBefore), Integer.valueOf(ownerNumNow) });
            //current number < max number
            if (!owner.flowerInfo.hasMaxOwnerNums()) {
                owner.mainHandler.removeCallbacks(owner.refreshTask);
                owner.mainHandler.postDelayed(owner.refreshTask, 3000L); //restart msg
            } else {
                // When the quota is full, a last remaining-time report goes out with the zero
                // computed above, and nothing is rescheduled.
                owner.notifyClients(com.garvato.core.flower.IFlowerClient.class, "onFlowerRemained", new Object[] { owner.flowerInfo, Integer.valueOf(remainedSeconds)});
            }
        }
    }
}
