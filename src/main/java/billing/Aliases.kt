package billing

// Other names of these classes; each name is the class it stands for.
typealias MultiRadioDialog = dialog.BillingFlowDialog
