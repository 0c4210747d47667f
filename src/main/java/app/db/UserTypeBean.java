package app.db;

/**
 * Fields are public and are also reached through the getters and setters. The empty constructor
 * leaves customerId and customerType null and count at 0.
 */
public class UserTypeBean {
    public String customerId;
    public String customerType;
    public int count;

    public UserTypeBean(String customerId, String customerType, int count) {
        this.customerId = customerId;
        this.customerType = customerType;
        this.count = count;
    }

    public String getCustomerId() {
        return customerId;
    }

    public int getCount() {
        return count;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public UserTypeBean() {
    }
}
