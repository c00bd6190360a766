/*
 * Writes model objects to a Parcel and reads them back through their CREATOR. It checks that every
 * field survives and that the reader consumes exactly the bytes the writer wrote, which catches a
 * read order that drifts from the write order. AccountSummary is covered alone. PayModel is
 * covered with a nested AccountRecord, a UserFlags and a one-entry list of UserBindEntry.
 */
package com.torrora.android.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.bean.UserBindEntry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelParcelTest {
    /**
     * The raw Creator type lets any Parcelable through; callers cast the result.
     */
    static Object roundTrip(Parcelable p, Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        // Rewinds to the start. Without this, createFromParcel would begin reading at the end of
        // the written data.
        parcel.setDataPosition(0);
        Object copy = creator.createFromParcel(parcel);
        // If the reader takes fewer or more values than were written, the position ends away from
        // the data size and the test fails, even when every field read matches. A missing readInt,
        // for example, leaves it 4 bytes short.
        assertEquals("every byte read back", parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }

    @Test
    public void accountSummaryKeepsItsFieldsInOrder() {
        // Every field gets a distinct value, so two same-typed fields swapped on read would show
        // up.
        AccountSummary s = new AccountSummary();
        s.setId(3);
        s.setAccount("a");
        s.setNickname("n");
        s.setPhone("p");
        s.setEmail("e@x.org");
        s.setToken("t");
        s.setStatus(2);
        AccountSummary c = (AccountSummary) roundTrip(s, AccountSummary.CREATOR);
        assertEquals(3, c.getId());
        assertEquals("a", c.getAccount());
        assertEquals("n", c.getNickname());
        assertEquals("p", c.getPhone());
        assertEquals("e@x.org", c.getEmail());
        assertEquals("t", c.getToken());
        assertEquals(2, c.getStatus());
    }

    @Test
    public void payModelCarriesRecordFlagsAndBindEntries() {
        AccountRecord record = new AccountRecord();
        // AccountRecord, UserFlags and PayModel set fields through static methods that take the
        // instance. Their getters are instance methods, except PayModel.getBindList.
        AccountRecord.setId(record, 5);
        AccountRecord.setName(record, "name");
        AccountRecord.setToken(record, "token");
        AccountRecord.setSecret(record, "secret");
        AccountRecord.setEnabled(record, true);
        // Flags alternate true, false, true and the texts all differ, so reading any of them out
        // of order changes a checked value.
        UserFlags flags = new UserFlags();
        UserFlags.setFlagOne(flags, true);
        UserFlags.setTextOne(flags, "one");
        UserFlags.setTextTwo(flags, "two");
        UserFlags.setFlagTwo(flags, false);
        UserFlags.setTextThree(flags, "three");
        UserFlags.setFlagThree(flags, true);
        UserBindEntry entry = new UserBindEntry();
        entry.openType = "6";
        entry.openId = "fb1";
        List<UserBindEntry> list = new ArrayList<>();
        list.add(entry);
        PayModel m = new PayModel();
        PayModel.setOrderId(m, "o1");
        PayModel.setAccountRecord(m, record);
        PayModel.setUserFlags(m, flags);
        PayModel.setBindList(m, list);

        // The order id, record, flags and list all go through one Parcel, so the byte-count check
        // covers the nested writes too.
        PayModel c = (PayModel) roundTrip(m, PayModel.CREATOR);
        assertEquals("o1", c.getOrderId());
        AccountRecord r = c.getAccountRecord();
        assertEquals(5, r.getId());
        assertEquals("name", r.getName());
        assertEquals("token", r.getToken());
        assertEquals("secret", r.getSecret());
        assertTrue(r.isEnabled());
        UserFlags f = c.getUserFlags();
        assertTrue(f.isFlagOne());
        assertEquals("one", f.getTextOne());
        assertEquals("two", f.getTextTwo());
        assertFalse(f.isFlagTwo());
        assertEquals("three", f.getTextThree());
        assertTrue(f.isFlagThree());
        assertEquals(1, PayModel.getBindList(c).size());
        assertEquals("6", PayModel.getBindList(c).get(0).openType);
        assertEquals("fb1", PayModel.getBindList(c).get(0).openId);
    }
}
