/*
 * Runnable that applies a fixed level to the levelIndicator of the second activity given, not the
 * first; the drawable's level decides which image shows.
 */
package com.milerix;

class SetImageLevelTask implements Runnable {
    SetImageLevelTask(gxSelectUFOActivity activity, gxSelectUFOActivity other, int level){
        this.activity = activity;
        this.other = other;
        this.level = level;
    }

    final gxSelectUFOActivity activity;
    private final gxSelectUFOActivity other;
    private final int level;

    @Override
    public void run() {
        this.other.levelIndicator.setImageLevel(this.level);
    }
}
