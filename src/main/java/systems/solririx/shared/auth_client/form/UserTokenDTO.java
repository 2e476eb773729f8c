/*
 * Holds an issued token with its refresh token, expiry in epoch milliseconds, scope, roles and
 * user data for the authorization-provider interface. validate compares the expiry with the clock;
 * login and user id fall back to an empty shared UserData.
 */
package systems.solririx.shared.auth_client.form;

import jakarta.persistence.Transient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import systems.solririx.shared.auth_client.exception.TokenExpiredException;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.utils.OrEmpty;
import systems.solririx.shared.utils.security.AbstractAuthorizationProvider;

@Data
@Builder(toBuilder = true)
@AllArgsConstructor
@NoArgsConstructor
public class UserTokenDTO implements AbstractAuthorizationProvider, Serializable {

    private UserData userData;
    /**
     * Shared empty fallback, so getLogin and getUserId need no null check on userData.
     */
    private static final UserData NULL = new UserData();

    private String token;
    private String refreshToken;
    private Long due;
    private String scope;
    private List<String> roleList;

    /**
     * Stores the expiry as epoch milliseconds; due must not be null.
     */
    public void setDue(Date due){
        this.due = due.getTime();
    }

    /**
     * Appends rather than replaces: two roles then three gives five; null values leave the list
     * unchanged.
     */
    public void setRoleList(List<String> values){
        if(roleList == null && values != null)
            roleList = new ArrayList<>(values.size());
        if(values == null)
            return;
        roleList.addAll(values);
    }

    /**
     * Also appends, but values must not be null.
     */
    @Transient
    public void setRoleListFromGD(List<String> values){
        if(roleList == null)
            roleList = new ArrayList<>(values.size());
        for(String string: values){
            roleList.add(string);
        }
    }

    /**
     * A missing due counts as expired.
     */
    @Override
    public boolean validate(WebContext.LocalWebContext context) throws TokenExpiredException {
        if (getDue() != null && getDue() >= new Date().getTime())
            return true;
        else throw new TokenExpiredException(token);
    }

    /**
     * Replaces the list reference outright, unlike setRoleList.
     */
    @Override
    public void setRoles(List<String> roles) {
        this.roleList = roles;
    }

    @Override
    public String getLogin() {
        return OrEmpty.valueOrDef(getUserData(), NULL).getLogin();
    }

    @Override
    public String getPassword() {
        return "HIDDEN";
    }
    @Override
    public Serializable getUserId(){
        return OrEmpty.valueOrDef(getUserData(),NULL).getId();
    }

}
