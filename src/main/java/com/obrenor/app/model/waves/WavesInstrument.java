/*
 * A mutable bean with a getter and setter for each field, holding flow attributes, a funding
 * source name with its details, a transaction context and a pay token string; nothing is
 * validated, so any field is null until set.
 */
package com.obrenor.app.model.waves;

public class WavesInstrument   {
  private FlowAttributes flowAttributes;
  private String fundingSource;
  private FundingSourceDetails fundingSourceDetails;
  private TransactionContext transactionContext;
  private String androidPayToken;

  public FlowAttributes getFlowAttributes() {
    return flowAttributes;
  }

  public void setFlowAttributes(FlowAttributes flowAttributes) {
    this.flowAttributes = flowAttributes;
  }

  public String getFundingSource() {
    return fundingSource;
  }

  public void setFundingSource(String fundingSource) {
    this.fundingSource = fundingSource;
  }

  public FundingSourceDetails getFundingSourceDetails() {
    return fundingSourceDetails;
  }

  public void setFundingSourceDetails(FundingSourceDetails fundingSourceDetails) {
    this.fundingSourceDetails = fundingSourceDetails;
  }

  public TransactionContext getTransactionContext() {
    return transactionContext;
  }

  public void setTransactionContext(TransactionContext transactionContext) {
    this.transactionContext = transactionContext;
  }

  public String getAndroidPayToken() {
    return androidPayToken;
  }

  public void setAndroidPayToken(String androidPayToken) {
    this.androidPayToken = androidPayToken;
  }
}
