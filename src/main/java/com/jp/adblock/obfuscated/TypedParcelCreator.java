package com.jp.adblock.obfuscated;

import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Locale;

public final class TypedParcelCreator implements Parcelable.Creator {
    public final int type;

    public TypedParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new BookmarkEntry[size];
            case 1:
                return new IntSavedState[size];
            case 2:
                return new ActivityResultInfo[size];
            case 3:
                return new CheckableSavedState[size];
            case 4:
                return new BackStackState[size];
            case 5:
                return new BackStackEntryState[size];
            case 6:
                return new BadgeConfig[size];
            case 7:
                return new SliderSavedState[size];
            case 8:
                return new CalendarRange[size];
            case 9:
                return new ParcelViewState[size];
            case 10:
                return new LongParcelable[size];
            case 11:
                return new LaunchedRequestInfo[size];
            case 12:
                return new SelectionState[size];
            case 13:
                return new FragmentRecordState[size];
            case 14:
                return new IntentSenderRequestData[size];
            case 15:
                return new PositionSavedState[size];
            case 16:
                return new ValueSavedState[size];
            case 17:
                return new MonthItem[size];
            case 18:
                return new IndexedSavedState[size];
            case 19:
                return new PageSavedState[size];
            case 20:
                return new ParcelImpl[size];
            case 21:
                return new SavedStateRecord[size];
            case 22:
                return new FullSpanItem[size];
            case 23:
                return new StaggeredSavedState[size];
            case 24:
                return new BooleanSavedState[size];
            case 25:
                return new VersionedItemList[size];
            case 26:
                return new StatusIntentResult[size];
            case 27:
                return new GoogleSignInAccount[size];
            case 28:
                return new StringListResult[size];
            default:
                return new VersionedEventResult[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Event event = null;
        Intent intent = null;
        int version = 0;
        switch (this.type) {
            case 0: {
                parcel.getClass();
                int firstInt = parcel.readInt();
                String firstString = parcel.readString();
                String secondString = parcel.readString();
                String thirdString = parcel.readString();
                long longValue = parcel.readLong();
                int secondInt = parcel.readInt();
                String fourthString = parcel.readString();
                String fifthString = parcel.readString();
                String sixthString = parcel.readString();
                boolean flag = parcel.readInt() != 0;
                return new BookmarkEntry(firstInt, firstString, secondString, thirdString, longValue, secondInt, fourthString, fifthString, sixthString, flag);
            }
            case 1: {
                IntSavedState state = new IntSavedState();
                state.value = parcel.readInt();
                return state;
            }
            case 2: {
                parcel.getClass();
                int resultCode = parcel.readInt();
                Intent data = parcel.readInt() != 0 ? Intent.CREATOR.createFromParcel(parcel) : intent;
                return new ActivityResultInfo(data, resultCode);
            }
            case 3: {
                CheckableSavedState state = new CheckableSavedState(parcel);
                state.checked = parcel.readByte() != 0;
                return state;
            }
            case 4:
                return new BackStackState(parcel);
            case 5:
                return new BackStackEntryState(parcel);
            case 6: {
                BadgeConfig config = new BadgeConfig(0);
                config.alpha = 255;
                config.maxCharacterCount = -2;
                config.number = -2;
                config.maxNumber = -2;
                config.visible = Boolean.TRUE;
                config.resId = parcel.readInt();
                config.backgroundColor = (Integer) parcel.readSerializable();
                config.textColor = (Integer) parcel.readSerializable();
                config.textAppearanceResId = (Integer) parcel.readSerializable();
                config.shapeAppearanceResId = (Integer) parcel.readSerializable();
                config.shapeAppearanceOverlayResId = (Integer) parcel.readSerializable();
                config.textShapeAppearanceResId = (Integer) parcel.readSerializable();
                config.textShapeAppearanceOverlayResId = (Integer) parcel.readSerializable();
                config.alpha = parcel.readInt();
                config.text = parcel.readString();
                config.maxCharacterCount = parcel.readInt();
                config.number = parcel.readInt();
                config.maxNumber = parcel.readInt();
                config.contentDescription = parcel.readString();
                config.contentDescriptionNumberless = parcel.readString();
                config.contentDescriptionQuantity = parcel.readInt();
                config.gravity = (Integer) parcel.readSerializable();
                config.horizontalPadding = (Integer) parcel.readSerializable();
                config.verticalPadding = (Integer) parcel.readSerializable();
                config.horizontalOffset = (Integer) parcel.readSerializable();
                config.verticalOffset = (Integer) parcel.readSerializable();
                config.horizontalOffsetWithText = (Integer) parcel.readSerializable();
                config.verticalOffsetWithText = (Integer) parcel.readSerializable();
                config.largeFontOffsetAdjustment = (Integer) parcel.readSerializable();
                config.additionalHorizontalOffset = (Integer) parcel.readSerializable();
                config.additionalVerticalOffset = (Integer) parcel.readSerializable();
                config.visible = (Boolean) parcel.readSerializable();
                config.locale = (Locale) parcel.readSerializable();
                config.autoAdjustToBounds = (Boolean) parcel.readSerializable();
                config.fixedEdge = (Integer) parcel.readSerializable();
                return config;
            }
            case 7: {
                SliderSavedState state = new SliderSavedState(parcel);
                state.valueFrom = parcel.readFloat();
                state.valueTo = parcel.readFloat();
                state.values = new ArrayList();
                parcel.readList(state.values, Float.class.getClassLoader());
                state.stepSize = parcel.readFloat();
                state.hasFocus = parcel.createBooleanArray()[0];
                return state;
            }
            case 8: {
                MonthItem start = (MonthItem) parcel.readParcelable(MonthItem.class.getClassLoader());
                MonthItem end = (MonthItem) parcel.readParcelable(MonthItem.class.getClassLoader());
                MonthItem openAt = (MonthItem) parcel.readParcelable(MonthItem.class.getClassLoader());
                LongParcelable validator = (LongParcelable) parcel.readParcelable(LongParcelable.class.getClassLoader());
                int firstDayOfWeek = parcel.readInt();
                return new CalendarRange(start, end, validator, openAt, firstDayOfWeek);
            }
            case 9:
                return new ParcelViewState(parcel);
            case 10:
                return new LongParcelable(parcel.readLong());
            case 11: {
                LaunchedRequestInfo info = new LaunchedRequestInfo();
                info.who = parcel.readString();
                info.requestCode = parcel.readInt();
                return info;
            }
            case 12: {
                SelectionState state = new SelectionState();
                state.title = null;
                state.tags = new ArrayList<>();
                state.extras = new ArrayList<>();
                state.selectedIds = parcel.createStringArrayList();
                state.pendingIds = parcel.createStringArrayList();
                state.items = parcel.createTypedArray(BackStackState.CREATOR);
                state.count = parcel.readInt();
                state.title = parcel.readString();
                state.tags = parcel.createStringArrayList();
                state.extras = parcel.createTypedArrayList(BackStackEntryState.CREATOR);
                state.hints = parcel.createTypedArrayList(LaunchedRequestInfo.CREATOR);
                return state;
            }
            case 13:
                return new FragmentRecordState(parcel);
            case 14: {
                parcel.getClass();
                Parcelable parcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                parcelable.getClass();
                IntentSender sender = (IntentSender) parcelable;
                Intent fillInIntent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
                int flagsMask = parcel.readInt();
                int flagsValues = parcel.readInt();
                return new IntentSenderRequestData(sender, fillInIntent, flagsMask, flagsValues);
            }
            case 15: {
                PositionSavedState state = new PositionSavedState();
                state.anchorPosition = parcel.readInt();
                state.anchorOffset = parcel.readInt();
                state.anchorFromEnd = parcel.readInt() == 1;
                return state;
            }
            case 16: {
                ValueSavedState state = new ValueSavedState(parcel);
                state.value = (Integer) parcel.readValue(ValueSavedState.class.getClassLoader());
                return state;
            }
            case 17:
                return MonthItem.of(parcel.readInt(), parcel.readInt());
            case 18: {
                IndexedSavedState state = new IndexedSavedState();
                state.index = parcel.readInt();
                state.payload = (StateParcel) parcel.readParcelable(IndexedSavedState.class.getClassLoader());
                return state;
            }
            case 19: {
                PageSavedState state = new PageSavedState(parcel);
                state.currentItem = parcel.readInt();
                return state;
            }
            case 20:
                return new ParcelImpl(parcel);
            case 21:
                return new SavedStateRecord(parcel);
            case 22: {
                FullSpanItem item = new FullSpanItem();
                item.position = parcel.readInt();
                item.gapDir = parcel.readInt();
                item.hasUnwantedGapAfter = parcel.readInt() == 1;
                int gapCount = parcel.readInt();
                if (gapCount > 0) {
                    item.gapPerSpan = new int[gapCount];
                    parcel.readIntArray(item.gapPerSpan);
                }
                return item;
            }
            case 23: {
                StaggeredSavedState state = new StaggeredSavedState();
                state.anchorPosition = parcel.readInt();
                state.visibleAnchorPosition = parcel.readInt();
                int offsetsSize = parcel.readInt();
                state.spanOffsetsSize = offsetsSize;
                if (offsetsSize > 0) {
                    state.spanOffsets = new int[offsetsSize];
                    parcel.readIntArray(state.spanOffsets);
                }
                int lookupSize = parcel.readInt();
                state.spanLookupSize = lookupSize;
                if (lookupSize > 0) {
                    state.spanLookup = new int[lookupSize];
                    parcel.readIntArray(state.spanLookup);
                }
                state.reverseLayout = parcel.readInt() == 1;
                state.anchorLayoutFromEnd = parcel.readInt() == 1;
                state.lastLayoutRtl = parcel.readInt() == 1;
                state.fullSpanItems = parcel.readArrayList(FullSpanItem.class.getClassLoader());
                return state;
            }
            case 24:
                return new BooleanSavedState(parcel);
            case 25: {
                int end = AppHelpers.readObjectHeader(parcel);
                outer:
                while (true) {
                    ArrayList entries = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0001') {
                            if (field != '\u0002') {
                                AppHelpers.skipField(parcel, header);
                                continue;
                            }
                            Parcelable.Creator<ItemEntry> creator = ItemEntry.CREATOR;
                            int size = AppHelpers.readHeaderSize(parcel, header);
                            int start = parcel.dataPosition();
                            if (size == 0) {
                                continue outer;
                            }
                            entries = parcel.createTypedArrayList(creator);
                            parcel.setDataPosition(start + size);
                            continue;
                        }
                        version = AppHelpers.readInt(parcel, header);
                    }
                    AppHelpers.checkNoOverread(parcel, end);
                    return new VersionedItemList(version, entries);
                }
            }
            case 26: {
                int end = AppHelpers.readObjectHeader(parcel);
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                AppHelpers.skipField(parcel, header);
                                continue;
                            }
                            intent = (Intent) AppHelpers.readParcelable(parcel, header, Intent.CREATOR);
                            continue;
                        }
                        code = AppHelpers.readInt(parcel, header);
                        continue;
                    }
                    version = AppHelpers.readInt(parcel, header);
                }
                AppHelpers.checkNoOverread(parcel, end);
                return new StatusIntentResult(version, code, intent);
            }
            case 27: {
                int end = AppHelpers.readObjectHeader(parcel);
                long expirationTime = 0L;
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                String accountKey = null;
                ArrayList scopes = null;
                String givenName = null;
                String familyName = null;
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            versionCode = AppHelpers.readInt(parcel, header);
                            continue;
                        case '\u0002':
                            id = AppHelpers.readString(parcel, header);
                            continue;
                        case '\u0003':
                            idToken = AppHelpers.readString(parcel, header);
                            continue;
                        case '\u0004':
                            email = AppHelpers.readString(parcel, header);
                            continue;
                        case '\u0005':
                            displayName = AppHelpers.readString(parcel, header);
                            continue;
                        case '\u0006':
                            photoUrl = (Uri) AppHelpers.readParcelable(parcel, header, Uri.CREATOR);
                            continue;
                        case '\u0007':
                            serverAuthCode = AppHelpers.readString(parcel, header);
                            continue;
                        case '\b':
                            AppHelpers.validateSize(parcel, header, 8);
                            expirationTime = parcel.readLong();
                            continue;
                        case '\t':
                            accountKey = AppHelpers.readString(parcel, header);
                            continue;
                        case '\n': {
                            Parcelable.Creator<Scope> creator = Scope.CREATOR;
                            int size = AppHelpers.readHeaderSize(parcel, header);
                            int start = parcel.dataPosition();
                            if (size == 0) {
                                scopes = null;
                                continue;
                            }
                            scopes = parcel.createTypedArrayList(creator);
                            parcel.setDataPosition(start + size);
                            continue;
                        }
                        case '\u000b':
                            givenName = AppHelpers.readString(parcel, header);
                            continue;
                        case '\f':
                            familyName = AppHelpers.readString(parcel, header);
                            continue;
                        default:
                            AppHelpers.skipField(parcel, header);
                            continue;
                    }
                }
                AppHelpers.checkNoOverread(parcel, end);
                return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, accountKey, scopes, givenName, familyName);
            }
            case 28: {
                int end = AppHelpers.readObjectHeader(parcel);
                ArrayList<String> values = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            AppHelpers.skipField(parcel, header);
                            continue;
                        }
                        text = AppHelpers.readString(parcel, header);
                        continue;
                    }
                    int size = AppHelpers.readHeaderSize(parcel, header);
                    int start = parcel.dataPosition();
                    if (size == 0) {
                        values = null;
                        continue;
                    }
                    values = parcel.createStringArrayList();
                    parcel.setDataPosition(start + size);
                }
                AppHelpers.checkNoOverread(parcel, end);
                return new StringListResult(values, text);
            }
            default: {
                int end = AppHelpers.readObjectHeader(parcel);
                int versionCode = 0;
                ResolutionInfo resolution = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                AppHelpers.skipField(parcel, header);
                                continue;
                            }
                            resolution = (ResolutionInfo) AppHelpers.readParcelable(parcel, header, ResolutionInfo.CREATOR);
                            continue;
                        }
                        event = (Event) AppHelpers.readParcelable(parcel, header, Event.CREATOR);
                        continue;
                    }
                    versionCode = AppHelpers.readInt(parcel, header);
                }
                AppHelpers.checkNoOverread(parcel, end);
                return new VersionedEventResult(versionCode, event, resolution);
            }
        }
    }
}
