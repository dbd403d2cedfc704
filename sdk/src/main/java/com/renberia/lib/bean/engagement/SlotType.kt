/*
 * Lists the two slot kinds, SVIP and normal, that fill SignedInDayRecordDTO's taken list.
 */
package com.renberia.lib.bean.engagement

enum class SlotType {
    SVIP_SLOT,
    NORMAL_SLOT
}
