/*
 * Holds two corners and the box built from them as static state shared by the whole process,
 * guarded by the class lock. Each corner setter first clears HollowerCastState, then rebuilds the
 * box. The box exists only while both corners are set.
 */
package com.telnetec.hollower.selection;

import com.telnetec.hollower.cast.HollowerCastState;

import java.util.Optional;

import net.minecraft.class_2338;

public final class HollowerSelectionState {

    private static class_2338 pos1;
    private static class_2338 pos2;
    private static SelectionBox selectionBox;

    private HollowerSelectionState() {
    }

    public static synchronized void setPos1(class_2338 newPos1) {
        pos1 = newPos1.method_10062();
        // HollowerCastState is cleared on every corner change, even when the new corner equals the
        // old one.
        HollowerCastState.clear();
        recomputeSelection();
    }

    public static synchronized void setPos2(class_2338 newPos2) {
        pos2 = newPos2.method_10062();
        HollowerCastState.clear();
        recomputeSelection();
    }

    public static synchronized Optional<class_2338> getPos1() {
        return Optional.ofNullable(pos1);
    }

    public static synchronized Optional<class_2338> getPos2() {
        return Optional.ofNullable(pos2);
    }

    public static synchronized Optional<SelectionBox> getSelectionBox() {
        return Optional.ofNullable(selectionBox);
    }

    /**
     * This is not synchronized itself, because it is only called from the synchronized setters,
     * which already hold the class lock.
     */
    private static void recomputeSelection() {
        if (pos1 == null || pos2 == null) {
            selectionBox = null;
            return;
        }
        selectionBox = SelectionBox.fromCorners(pos1, pos2);
    }

    /**
     * Unlike the setters, this leaves HollowerCastState untouched.
     */
    public static synchronized void clear() {
        pos1 = null;
        pos2 = null;
        selectionBox = null;
    }
}
