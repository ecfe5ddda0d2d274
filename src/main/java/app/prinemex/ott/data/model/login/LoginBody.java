/*
 * Holds one login request's username and password, set once by the constructor and read afterwards
 * only through getters.
 */
package app.prinemex.ott.data.model.login;

/**
 * The credentials of one login request.
 */
public class LoginBody {

    private String username;
    private String password;
    private String mac;

    public LoginBody(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getMac() {
        return mac;
    }
}
