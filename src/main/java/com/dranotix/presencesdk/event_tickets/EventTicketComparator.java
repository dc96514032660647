package com.dranotix.presencesdk.event_tickets;

import android.text.TextUtils;

import java.util.Comparator;

/**
 * Orders tickets so transfer-pending come first, then transfer-complete, then posted,
 * pending-posted and sold, and everything else last; ties within a group fall back to section, row
 * and seat.
 */
public class EventTicketComparator implements Comparator<TmxEventTicketsResponseBody.EventTicket> {
    @Override
    public int compare(TmxEventTicketsResponseBody.EventTicket t1,
                       TmxEventTicketsResponseBody.EventTicket t2) {
        // check for all tickets under transfer
        if (t1.mTransferStatus != null && t2.mTransferStatus != null
                && t1.mTransferStatus.equals(t2.mTransferStatus)
                && (t1.mTransferStatus.equalsIgnoreCase("TRANSFER PENDING")
                || t1.mTransferStatus.equalsIgnoreCase("TRANSFER COMPLETE"))) {
            // Only when both tickets share the same transfer state, since the state checks below
            // would otherwise return -1 for both orders of the pair.
            return compareTicketsBySecRowSeat(t1, t2);
        }

        // check for transfer pending
        if (t1.mTransferStatus != null && t1.mTransferStatus.equalsIgnoreCase("TRANSFER PENDING")) {
            // Status matching ignores case, but the same-group check above uses exact equals, so
            // differently cased equal statuses end up here and get -1 regardless of order.
            return -1;
        } else if (t2.mTransferStatus != null && t2.mTransferStatus.equalsIgnoreCase("TRANSFER PENDING")) {
            return 1;
        }

        // check for transfer completed
        if (t1.mTransferStatus != null && t1.mTransferStatus.equalsIgnoreCase("TRANSFER COMPLETE")) {
            return -1;
        } else if (t2.mTransferStatus != null && t2.mTransferStatus.equalsIgnoreCase("TRANSFER COMPLETE")) {
            return 1;
        }

        // check for all tickets under posting
        if (t1.mPostingStatus != null && t2.mPostingStatus != null
                && t1.mPostingStatus.equals(t2.mPostingStatus)
                && (t1.mPostingStatus.equalsIgnoreCase("POSTED")
                || t1.mPostingStatus.equalsIgnoreCase("PENDING POSTED")
                || t1.mPostingStatus.equalsIgnoreCase("SOLD"))) {
            return compareTicketsBySecRowSeat(t1, t2);
        }

        // check for posted
        if (t1.mPostingStatus != null && t1.mPostingStatus.equalsIgnoreCase("POSTED")) {
            return -1;
        } else if (t2.mPostingStatus != null && t2.mPostingStatus.equalsIgnoreCase("POSTED")) {
            return 1;
        }

        // check for pending posted
        if (t1.mPostingStatus != null && t1.mPostingStatus.equalsIgnoreCase("PENDING POSTED")) {
            return -1;
        } else if (t2.mPostingStatus != null && t2.mPostingStatus.equalsIgnoreCase("PENDING POSTED")) {
            return 1;
        }

        // check for posting sold
        if (t1.mPostingStatus != null && t1.mPostingStatus.equalsIgnoreCase("SOLD")) {
            return -1;
        } else if (t2.mPostingStatus != null && t2.mPostingStatus.equalsIgnoreCase("SOLD")) {
            return 1;
        }

        // Neither ticket has a transfer or posting state that ranks, so only the seat position
        // decides.
        return compareTicketsBySecRowSeat(t1, t2);
    }

    /**
     * Compares section first, then row, then seat, each with the alphanumeric rule below.
     */
    private int compareTicketsBySecRowSeat(TmxEventTicketsResponseBody.EventTicket t1,
                                           TmxEventTicketsResponseBody.EventTicket t2) {
        int result;
        result = EventTicketComparator.compareAlfanumerical(t1.mSectionLabel, t2.mSectionLabel);
        if (0 == result) {
            result = EventTicketComparator.compareAlfanumerical(t1.mRowLabel, t2.mRowLabel);
            if (0 == result) {
                result = EventTicketComparator.compareAlfanumerical(t1.mSeatLabel, t2.mSeatLabel);
            }
        }

        return result;
    }

    /**
     * Natural-order comparison where digit runs compare by numeric value, so "2" sorts before
     * "10". Empty or null sorts before any text, and digits sort before non-digits at the same
     * position.
     */
    public static int compareAlfanumerical(String one, String two) {
        // Comparing empty with a non-empty.
        if (TextUtils.isEmpty(one) && !TextUtils.isEmpty(two)) {
            return -1;
        }
        // Comparing non-empty with empty string.
        if (!TextUtils.isEmpty(one) && TextUtils.isEmpty(two)) {
            return 1;
        }
        // Comparing empty with empty string
        if (TextUtils.isEmpty(one) && TextUtils.isEmpty(two)) {
            return 0;
        }

        // Index shared by both strings; after equal numbers it jumps past the longer digit run.
        int offset = 0;
        // the loop ends when the first string is exhausted while the second is not
        while (offset < one.length() || offset >= two.length()) {
            // Comparing the longer with the shorter string.
            if (offset < one.length() && offset >= two.length()) {
                // Both strings matched so far and only the first has characters left, so the
                // longer one sorts after.
                return 1;
            } else if (offset >= one.length() && offset >= two.length()) {
                return 0;
            }

            // Taking char at the same index for both string.
            char charOne = one.charAt(offset);
            char charTwo = two.charAt(offset);

            // char 1 is digit and char2 is string.
            if (Character.isDigit(charOne) && !Character.isDigit(charTwo)) {
                // A digit ranks before a letter at the same position, e.g. "1A" before "A1".
                return -1;
                // char 1 is string and char 2 is digit.
            } else if (!Character.isDigit(charOne) && Character.isDigit(charTwo)) {
                return 1;
            } else if (Character.isDigit(charOne) || Character.isDigit(charTwo)) {
                // to capture a full number
                StringBuilder numberOne = new StringBuilder();
                StringBuilder numberTwo = new StringBuilder();

                // end of each number; offset + 1 when the number runs to the end of its string
                int endOne = offset + 1;
                int endTwo = offset + 1;

                // Separate 1st string number.
                int i = offset;
                for (; i < one.length(); i++) {
                    char ch = one.charAt(i);
                    if (!Character.isDigit(ch)) {
                        endOne = i;
                        break;
                    } else {
                        numberOne.append(ch);
                    }
                }

                // Separate 2nd string number.
                int j = offset;
                for (; j < two.length(); j++) {
                    char ch = two.charAt(j);
                    if (!Character.isDigit(ch)) {
                        endTwo = j;
                        break;
                    } else {
                        numberTwo.append(ch);
                    }
                }

                // convert the segregated strings into numbers
                long num1 = Long.parseLong(numberOne.toString());
                long num2 = Long.parseLong(numberTwo.toString());
                // Leading zeros are lost in parsing, so "07" equals "7" and the scan continues
                // after the longer run.
                if ((num1 - num2) == 0) {
                    offset = Math.max(endOne, endTwo);
                } else {
                    // A digit run too long for a long makes Long.parseLong throw
                    // NumberFormatException, which is not caught here.
                    return (int) Math.signum(num1 - num2);
                }
            } else if (charOne != charTwo) {
                // Plain UTF-16 code unit order, so comparison is case sensitive and "B" sorts
                // before "a".
                return (int) Math.signum(charOne - charTwo);
            } else {
                offset++;
            }
        }
        // Reached when the first string ran out while the second still has characters, so the
        // shorter prefix sorts first.
        return -1;
    }
}
