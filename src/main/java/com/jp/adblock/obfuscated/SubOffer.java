/*
 * Immutable value holding a subscription offer's base plan id, optional offer id, offer token and
 * list of phases. equals, hashCode and toString all cover exactly these four fields, so two offers
 * with equal fields compare and hash alike.
 */
package com.jp.adblock.obfuscated;

import java.util.ArrayList;

public final class SubOffer {
    public final String basePlanId;
    public final String offerId;
    public final String offerToken;
    public final ArrayList phases;

    public SubOffer(String basePlanId, String offerId, String offerToken, ArrayList phases) {
        this.basePlanId = basePlanId;
        this.offerId = offerId;
        this.offerToken = offerToken;
        this.phases = phases;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SubOffer)) {
                return false;
            }
            SubOffer subOffer = (SubOffer) obj;
            // offerId goes through ObjectUtils.areEqual because it may be null. The other fields
            // are dereferenced directly, so basePlanId, offerToken and this.phases must be
            // non-null. phases compares element by element through List.equals.
            if (!this.basePlanId.equals(subOffer.basePlanId) || !ObjectUtils.areEqual(this.offerId, subOffer.offerId) || !this.offerToken.equals(subOffer.offerToken) || !this.phases.equals(subOffer.phases)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash follows the fields in equals order: basePlanId's hash times 31, plus offerId's
        // hash (0 when null), times 31, folded with offerToken's hash by combineHash, and finally
        // phases' hash is added.
        int hashCode = this.basePlanId.hashCode() * 31;
        String offerId = this.offerId;
        return this.phases.hashCode() + StringFormatter.combineHash(this.offerToken.hashCode(), (hashCode + (offerId == null ? 0 : offerId.hashCode())) * 31, 31);
    }

    @Override
    public final String toString() {
        String basePlanId = this.basePlanId;
        String offerId = this.offerId;
        String offerToken = this.offerToken;
        ArrayList phases = this.phases;
        StringBuilder builder = StringFormatter.builderOf("SubOffer(basePlanId=", basePlanId, ", offerId=", offerId, ", offerToken=");
        builder.append(offerToken);
        builder.append(", phases=");
        builder.append(phases);
        builder.append(")");
        return builder.toString();
    }
}
