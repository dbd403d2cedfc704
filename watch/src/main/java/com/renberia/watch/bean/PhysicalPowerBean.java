/*
 * Wraps a single PhysicalPower object that holds an on/off flag and four integer quantities. Both
 * levels have toString methods, and the outer one prints the nested one.
 */
package com.renberia.watch.bean;

import java.io.Serializable;

public class PhysicalPowerBean implements Serializable
{
    private PhysicalPower physicalPower;

    public void setPhysicalPower(PhysicalPower physicalPower)
    {
        this.physicalPower = physicalPower;
    }

    public PhysicalPower getPhysicalPower()
    {
        return physicalPower;
    }

    /**
     * An inner, non-static class, so creating one directly needs an enclosing bean, as in bean.new
     * PhysicalPower().
     */
    public class PhysicalPower implements Serializable
    {
        /**
         * The accessors are isOpen() and setOpen(boolean), so under JavaBeans naming the property
         * is called open while the field is isOpen.
         */
        private boolean isOpen;
        /**
         * All four int fields start at 0 until they are set.
         */
        private int totalToday;
        private int consumeEachDialog;
        private int eachRewardVideo;
        private int maxPlayVideo;

        public boolean isOpen()
        {
            return isOpen;
        }

        public void setOpen(boolean open)
        {
            isOpen = open;
        }

        public int getTotalToday()
        {
            return totalToday;
        }

        public void setTotalToday(int totalToday)
        {
            this.totalToday = totalToday;
        }

        public int getConsumeEachDialog()
        {
            return consumeEachDialog;
        }

        public void setConsumeEachDialog(int consumeEachDialog)
        {
            this.consumeEachDialog = consumeEachDialog;
        }

        public int getEachRewardVideo()
        {
            return eachRewardVideo;
        }

        public void setEachRewardVideo(int eachRewardVideo)
        {
            this.eachRewardVideo = eachRewardVideo;
        }

        public int getMaxPlayVideo()
        {
            return maxPlayVideo;
        }

        public void setMaxPlayVideo(int maxPlayVideo)
        {
            this.maxPlayVideo = maxPlayVideo;
        }

        @Override
        public String toString()
        {
            return "PhysicalPower{" +
                    "isOpen=" + isOpen +
                    ", totalToday=" + totalToday +
                    ", consumeEachDialog=" + consumeEachDialog +
                    ", eachRewardVideo=" + eachRewardVideo +
                    ", maxPlayVideo=" + maxPlayVideo +
                    '}';
        }
    }

    /**
     * String concatenation prints an unset physicalPower as null, giving
     * PhysicalPowerBean{physicalPower=null}.
     */
    @Override
    public String toString()
    {
        return "PhysicalPowerBean{" +
                "physicalPower=" + physicalPower +
                '}';
    }
}
