/*
 * Holds one edition record that Gson fills from JSON and Realm stores, together with its list of
 * Insert children. Each of the three save paths (saveAll for a batch, save blocking, saveAsync
 * with a callback) prepares the object the same way before writing. It derives the primary key
 * from testata and issue. It then walks the inserts to give each a composite id, a plain-text
 * description, a back-link to this object and a main flag. It copies the first single offer's ids
 * onto the issue and carries over the downloaded flag of any insert already stored under the same
 * id, and only then runs insertOrUpdate in a Realm transaction.
 */
package it.taldelix.android.model;

import android.text.Html;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import it.taldelix.android.common.S24Log;
import it.taldelix.android.realm.RealmHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Issue extends RealmObject implements Serializable {

	// Built as testata + "_" + issue
	@PrimaryKey
	String uniqueId;

	/**
	 * The JSON key editionId fills this field; together with testata it forms uniqueId and every
	 * insert id.
	 */
	@SerializedName("editionId")
	String issue;

	@SerializedName("editionTitle")
	String editionTitle;

	@SerializedName("editionDescription")
	String editionDescription;

	@SerializedName("inserts")
	RealmList<Insert> inserts;

	@SerializedName("single")
	boolean single;

	/**
	 * Realm does not store this list; it is read only while saving, to copy the first offer's ids
	 * into offerId and offerStoreProductId, which are stored.
	 */
	@Ignore
	@SerializedName("singleOffers")
	RealmList<SingleOffer> singleOffers;

	/**
	 * If testata is null when saving, string concatenation makes every id start with "null_".
	 */
	private String productId;
	private String testata;
	private String offerId;
	private String offerStoreProductId;

	/**
	 * Both lists start empty, so the null checks during saving only matter after a setter has
	 * passed null.
	 */
	public Issue() {
		inserts = new RealmList<>();
		singleOffers = new RealmList<>();
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getIssue() {
		return issue;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public String getEditionTitle() {
		return editionTitle;
	}

	public void setEditionTitle(String editionTitle) {
		this.editionTitle = editionTitle;
	}

	public String getEditionDescription() {
		return editionDescription;
	}

	public void setEditionDescription(String editionDescription) {
		this.editionDescription = editionDescription;
	}

	public RealmList<Insert> getInserts() {
		return inserts;
	}

	public void setInserts(RealmList<Insert> inserts) {
		this.inserts = inserts;
	}

	public boolean isSingle() {
		return single;
	}

	public void setSingle(boolean single) {
		this.single = single;
	}

	private RealmList<SingleOffer> getSingleOffers() {
		return singleOffers;
	}

	public void setSingleOffers(RealmList<SingleOffer> singleOffers) {
		this.singleOffers = singleOffers;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getTestata() {
		return testata;
	}

	public void setTestata(String testata) {
		this.testata = testata;
	}

	public String getOfferId() {
		return offerId;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public String getOfferStoreProductId() {
		return offerStoreProductId;
	}

	public void setOfferStoreProductId(String offerStoreProductId) {
		this.offerStoreProductId = offerStoreProductId;
	}

	/**
	 * For testata "ABC" and issue "123" this returns "ABC_123"; it also writes the id to the debug
	 * log.
	 */
	private String createUniqueId() {
		String uniqueId = testata + "_" + issue;
		Log.d("REALM","UniqueId: " + uniqueId);
		return uniqueId;
	}

	/**
	 * Prepares every issue in place on the calling thread, then writes the whole batch in one
	 * asynchronous transaction. The completion receives null on success, and an Error carrying the
	 * message when the transaction fails or when preparation throws, for example on a null list.
	 */
	public static void saveAll(final List<Issue> issues, final RealmHelper.RealmTransactionCompletion completion) {

		final List<Issue> issuesToSave = new ArrayList<>();

		// The open instance serves the lookups of already stored inserts; try-with-resources
		// closes it when this block ends.
		try (Realm realm = RealmHelper.getRealmInstance()) {

			for (Issue issue : issues) {

				issue.uniqueId = issue.createUniqueId();

				if (issue.inserts != null) {
					for (int i=0;i<issue.inserts.size();i++) {

						Insert insert = issue.inserts.get(i);

						// A non-null edizione value overrides edition, so the id below uses it.
						if (insert.getEdizione()!=null) { insert.setEdition(insert.getEdizione()); }

						// With testata "ABC", edition "E1" and issue "123" the id is "ABC_E1_123",
						// so each edition gets its own insert row per issue.
						String insertItemId = issue.testata + "_" + insert.getEdition() + "_" + issue.issue;
						insert.setUniqueId(insertItemId);

						// Html.fromHtml strips the markup and keeps the visible text; a missing
						// description becomes an empty string, so the stored field is never null.
						if (insert.getInsertDescription()!=null) {
							String description = Html.fromHtml(insert.getInsertDescription()).toString();
							insert.setInsertDescription(description);
						} else {
							insert.setInsertDescription("");
						}
						insert.setIssueObj(issue);
						// Only the first insert in list order is marked as main.
						insert.setMainInsert(i == 0);

						// This runs once per insert but always reads the same first offer, so
						// repeats give the same result; an issue with no inserts never gets the
						// offer ids.
						if (issue.isSingle()) {
							if (issue.singleOffers!=null) {
								if (issue.singleOffers.size()>0) {
									SingleOffer offer = issue.singleOffers.first();
									if (offer.getOfferId() != null) {
										issue.setOfferId(offer.getOfferId());
									}
									if (offer.getOfferStoreProductId() != null) {
										issue.setOfferStoreProductId(offer.getOfferStoreProductId());
									}
								}
							}
						}

						// Keep the download state of an already stored insert
						Insert queryInsert = realm.where(Insert.class).equalTo("uniqueId",insertItemId).findFirst();
						if (queryInsert!=null) {
							insert.setDownloaded(queryInsert.isDownloaded());
						}

						// Writes the prepared insert back at its position in the list.
						issue.inserts.set(i,insert);

					}
				}

				// Add Items
				issuesToSave.add(issue);

			}

			// insertOrUpdate replaces any stored Issue with the same uniqueId; Realm runs the
			// write off the calling thread and then calls one of the two callbacks.
			realm.executeTransactionAsync(it -> it.insertOrUpdate(issuesToSave),
																	  () -> completion.complete(null),
																	  error -> completion.complete(new Error(error.getMessage())));
		}
		catch (Exception e) {
			S24Log.e("REALM","ISSUE SAVING ERROR (saveAll): " + e.getMessage());
			completion.complete(new Error(e.getMessage()));
		}

	}
	
	/**
	 * Same preparation as saveAll for a single issue, but the write is synchronous and blocks the
	 * calling thread; failures are only logged and the caller gets no signal.
	 */
	public void save() {
		
		try {
			
			uniqueId = createUniqueId();
			
			try (Realm realm = RealmHelper.getRealmInstance()) {

				if (inserts != null) {
					for (int i=0;i<inserts.size();i++) {

						Insert insert = inserts.get(i);

						if (insert.getEdizione()!=null) { insert.setEdition(insert.getEdizione()); }

						String insertItemId = testata + "_" + insert.getEdition() + "_" + issue;
						insert.setUniqueId(insertItemId);
						if (insert.getInsertDescription()!=null) {
							String description = Html.fromHtml(insert.getInsertDescription()).toString();
							insert.setInsertDescription(description);
						} else {
							insert.setInsertDescription("");
						}
						insert.setIssueObj(this);
						insert.setMainInsert(i == 0);

						if (this.isSingle()) {
							if (singleOffers!=null) {
								if (singleOffers.size()>0) {
									SingleOffer offer = singleOffers.first();
									if (offer.getOfferId() != null) {
										this.setOfferId(offer.getOfferId());
									}
									if (offer.getOfferStoreProductId() != null) {
										this.setOfferStoreProductId(offer.getOfferStoreProductId());
									}
								}
							}
						}

						Insert queryInsert = realm.where(Insert.class).equalTo("uniqueId",insertItemId).findFirst();
						if (queryInsert!=null) {
							insert.setDownloaded(queryInsert.isDownloaded());
						}

						inserts.set(i,insert);

					}
				}
				
				// executeTransaction commits when execute returns normally and cancels the
				// transaction if it throws.
				realm.executeTransaction(new Realm.Transaction() {
					
					@Override
					public void execute(Realm realm) {
						
						realm.insertOrUpdate(Issue.this);
						
					}
						
			    });				
				
			}
			
		}
		catch (Exception e) {
			S24Log.e("REALM","ISSUE SAVING ERROR (save): " + e.getMessage());
		}
		
	}	
	
	/**
	 * Same preparation as save, but the write runs as an asynchronous transaction and the result
	 * goes to the completion: null on success, an Error with the message on failure.
	 */
	public void saveAsync(final RealmHelper.RealmTransactionCompletion realmTransactionCompletion) {
		
		try {
			
			uniqueId = createUniqueId();

			try (Realm realm = RealmHelper.getRealmInstance()) {

				if (inserts != null) {
					for (int i=0;i<inserts.size();i++) {

						Insert insert = inserts.get(i);

						if (insert.getEdizione()!=null) { insert.setEdition(insert.getEdizione()); }

						String insertItemId = testata + "_" + insert.getEdition() + "_" + issue;
						insert.setUniqueId(insertItemId);
						if (insert.getInsertDescription()!=null) {
							String description = Html.fromHtml(insert.getInsertDescription()).toString();
							insert.setInsertDescription(description);
						} else {
							insert.setInsertDescription("");
						}
						insert.setIssueObj(this);
						insert.setMainInsert(i == 0);

						if (this.isSingle()) {
							if (singleOffers!=null) {
								if (singleOffers.size()>0) {
									SingleOffer offer = singleOffers.first();
									if (offer.getOfferId() != null) {
										this.setOfferId(offer.getOfferId());
									}
									if (offer.getOfferStoreProductId() != null) {
										this.setOfferStoreProductId(offer.getOfferStoreProductId());
									}
								}
							}
						}

						Insert queryInsert = realm.where(Insert.class).equalTo("uniqueId",insertItemId).findFirst();
						if (queryInsert!=null) {
							insert.setDownloaded(queryInsert.isDownloaded());
						}

						inserts.set(i,insert);

					}
				}
				
				realm.executeTransactionAsync(new Realm.Transaction() {
					
					@Override
					public void execute(Realm realm) {
						
						// Issue.this names the outer object, since plain this inside the anonymous
						// Transaction is the transaction.
						realm.insertOrUpdate(Issue.this);
						
					}
						
			    }, new Realm.Transaction.OnSuccess() {
						
					@Override
					public void onSuccess() {
							
						realmTransactionCompletion.complete(null);
							
					}
						
			    }, new Realm.Transaction.OnError() {
			    	
					@Override
					public void onError(Throwable error) {
						
						realmTransactionCompletion.complete(new Error(error.getMessage()));
						
					}
						
			    });				
				
			}
			
		}
		catch (Exception e) {
			S24Log.e("REALM","ISSUE SAVING ERROR (saveAsync): " + e.getMessage());
			// Failures before the transaction starts, such as during preparation, also reach the
			// completion.
			realmTransactionCompletion.complete(new Error(e.getMessage()));
		}
		
	}
	
}
