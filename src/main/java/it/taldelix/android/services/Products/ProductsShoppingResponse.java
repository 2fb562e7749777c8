package it.taldelix.android.services.Products;

/** The shop's products come in the same shape as the newsstand's. */
public class ProductsShoppingResponse extends ProductsResponse {
}
