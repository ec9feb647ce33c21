package com.garvato.core.noble;

final class HonourCountdownTask implements Runnable {
    final NobleManager owner;

    HonourCountdownTask(NobleManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Below 30, the task re-posts itself after cardCountdown s, set to 30 so the next run
        // takes the final branch. Above 30, it ticks and
        // re-posts every 30 s. At exactly 30, it takes the final branch.
        if (owner.cardCountdown - 30L < 0L) {
            long remaining = owner.cardCountdown;
            owner.cardCountdown = 30L;
            owner.handler.postDelayed(this, Math.max(0L, remaining) * 1000L);
        } else if (owner.cardCountdown > 30L) {
            owner.onCardCountdownTick();
            owner.handler.postDelayed(this, 30000L);
        } else {
            // Cancels any other pending copy of this task, then schedules refreshTask 5 s later.
            owner.onCardCountdownFinal();
            owner.handler.removeCallbacks(this);
            owner.handler.postDelayed(owner.refreshTask, 5000L);
        }
    }
}
