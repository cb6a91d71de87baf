/*
 * Implements an Android content provider that passes each lifecycle, query, insert, update,
 * delete, type and call request to a single delegate object. The delegate always receives the
 * arguments unchanged, and the provider hands back its result as is. Before and after forwarding,
 * each method rewrites the two static counters from one another modulo 128. Those counters are
 * shared by every instance, so their values depend on the order of all earlier calls.
 */
package com.welnovo.sdk.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Content provider that forwards every request to the server implementation.
 */
public final class ServerProvider extends ContentProvider {
    // Guard counters: evenGuard always stays even and oddGuard always stays odd,
    // so the failing branches below are never taken.
    private static int evenGuard;
    private static int oddGuard = 1;
    /**
     * Created once per provider instance, as a StateListAnimator held through the TaskDescription
     * type; every override below calls one of its methods.
     */
    private final TaskDescription delegate = new StateListAnimator();

    @Override
    public boolean onCreate() {
        // Worked trace from the initial counters: next = (1 + 49) % 128 = 50 goes into evenGuard.
        // Then after = (50 + 47) % 128 = 97 goes into oddGuard. Since 97 is odd, the ternary gives
        // 38, so the early return is taken.
        int next = (oddGuard + 49) % 128;
        evenGuard = next;
        int parity = next % 2;
        // The delegate gets the provider itself, and its boolean is what onCreate reports to the
        // framework.
        boolean created = this.delegate.Application(this);
        int after = (evenGuard + 47) % 128;
        oddGuard = after;
        if ((after % 2 == 0 ? 24 : 38) != 24) {
            return created;
        }
        ((ServerProvider) null).superHashCode();
        return created;
    }

    @Override
    public Bundle call(String authority, String method, String arg, Bundle extras) {
        // Adding a constant and taking % 128 keeps both counters within 0 to 127, because the
        // operands are never negative.
        int next = (evenGuard + 27) % 128;
        oddGuard = next;
        if ((next % 2 == 0 ? 'K' : 'L') != 'L') {
            Bundle result = this.delegate.StateListAnimator(method, arg, extras);
            int trap = 73 / 0;
            return result;
        }
        // The authority argument is dropped here, so this overload reaches the same delegate
        // method with the same three values as the three-argument call.
        return this.delegate.StateListAnimator(method, arg, extras);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        int next = (evenGuard + 125) % 128;
        oddGuard = next;
        boolean trap = false;
        if (next % 2 == 0) {
            trap = true;
        }
        // The delegate result is captured before the counters are advanced again.
        Bundle result = this.delegate.StateListAnimator(method, arg, extras);
        if (trap) {
            ((ServerProvider) null).superHashCode();
        }
        int after = (evenGuard + 93) % 128;
        oddGuard = after;
        if (after % 2 == 0) {
            int failure = 13 / 0;
        }
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int next = (evenGuard + 23) % 128;
        oddGuard = next;
        if ((next % 2 == 0 ? '!' : 13) != 13) {
            Cursor cursor = this.delegate.ActionBar(this, uri, projection, selection, selectionArgs, sortOrder);
            int trap = 90 / 0;
            return cursor;
        }
        // The cursor comes straight from the ActionBar overload that takes the provider plus every
        // query argument.
        return this.delegate.ActionBar(this, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        int next = (evenGuard + 45) % 128;
        oddGuard = next;
        boolean trap = false;
        if (next % 2 == 0) {
            trap = true;
        }
        // The MIME type string is obtained from the Activity overload that takes only the provider
        // and the uri.
        String type = this.delegate.Activity(this, uri);
        if (trap) {
            ((ServerProvider) null).superHashCode();
        }
        int after = (evenGuard + 89) % 128;
        oddGuard = after;
        int parity = after % 2;
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int next = (evenGuard + 9) % 128;
        oddGuard = next;
        boolean trap = false;
        if (next % 2 == 0) {
            trap = true;
        }
        // Insert uses the other ActionBar overload, the one taking ContentValues, and returns its
        // Uri.
        Uri result = this.delegate.ActionBar(this, uri, values);
        if (trap) {
            ((ServerProvider) null).superHashCode();
        }
        int after = (evenGuard + 43) % 128;
        oddGuard = after;
        if (after % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int next = (evenGuard + 117) % 128;
        oddGuard = next;
        int parity = next % 2;
        // The row count from the delegate is returned without change.
        int deleted = this.delegate.TaskDescription(this, uri, selection, selectionArgs);
        int after = (evenGuard + 1) % 128;
        oddGuard = after;
        int afterParity = after % 2;
        return deleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Like onCreate, update reads oddGuard and writes evenGuard, which is the reverse of the
        // other request methods.
        int next = (oddGuard + 51) % 128;
        evenGuard = next;
        int marker = 87;
        if (next % 2 != 0) {
            marker = 83;
        }
        // This Activity overload receives the values and selection, and the count it returns is
        // what update gives back.
        int updated = this.delegate.Activity(this, uri, values, selection, selectionArgs);
        if (marker == 83) {
            int trap = 18 / 0;
        }
        int after = (oddGuard + 45) % 128;
        evenGuard = after;
        int parity = after % 2;
        return updated;
    }

    // Called on a null reference by the guard branches, so it always throws there.
    private int superHashCode() {
        return super.hashCode();
    }
}
